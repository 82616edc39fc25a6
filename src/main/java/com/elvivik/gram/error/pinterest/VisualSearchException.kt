/*
 * Exception holding an integer status code; two instances are equal when their codes match.
 */
package com.elvivik.gram.error.pinterest

data class VisualSearchException(val statusCode: Int) : Exception()
