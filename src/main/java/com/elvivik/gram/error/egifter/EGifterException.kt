/*
 * Holds an integer status code as a plain data value, not a throwable.
 */
package com.elvivik.gram.error.egifter

data class EGifterException(val statusCode: Int)
