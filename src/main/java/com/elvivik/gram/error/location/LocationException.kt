/*
 * Carries an integer status code as an exception with value-based equality.
 */
package com.elvivik.gram.error.location

data class LocationException(val statusCode: Int) : Exception()
