/*
 * Groups a message, optional field-level errors and an optional cause as plain data, not a
 * throwable.
 */
package com.elvivik.gram.error.homefeed

data class HomeFeedException(
    val message: String,
    val errors: List<HomeFeedError>?,
    val cause: Throwable? = null
) {
    data class HomeFeedError(val resource: String, val field: String, val reason: String)
}
