/*
 * Holds a nullable error and code as a value object; it extends nothing.
 */
package com.elvivik.gram.error.redoak

data class RedOakException(val error: String?, val code: String?)
