/*
 * Increments an int counter in preferences, treating a missing key as zero.
 */
package com.elvivik.giftregistry.extensions

import android.content.SharedPreferences

fun SharedPreferences.incrementCounter(key: String) {
    val count = getInt(key, 0)
    edit().putInt(key, count + 1).apply()
}
