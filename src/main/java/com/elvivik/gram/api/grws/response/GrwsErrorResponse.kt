/*
 * Wraps a GrwsException as the only field of an error response.
 */
package com.elvivik.gram.api.grws.response

import com.elvivik.gram.error.grws.GrwsException

data class GrwsErrorResponse(val error: GrwsException)
