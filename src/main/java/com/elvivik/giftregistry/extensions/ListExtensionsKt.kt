package com.elvivik.giftregistry.extensions

// Removes from the highest index down so earlier removals don't shift the remaining indices,
// then returns the removed items in range order.
inline fun <T> MutableList<T>.removeRange(range: IntRange): List<T> {
    // An empty range removes nothing and returns an empty list.
    return range.reversed().map { removeAt(it) }.reversed()
}
