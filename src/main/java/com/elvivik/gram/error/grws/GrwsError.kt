/*
 * Wraps a single error code string reported by the service.
 */
package com.elvivik.gram.error.grws

data class GrwsError(val code: String)
