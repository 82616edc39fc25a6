package com.elvivik.gram.result

import retrofit2.Response

/**
 * Base for every handler in this package, so each one treats a 204 reply as a failure.
 */
abstract class ResponseHandler {
    // A 204 (No Content) reply counts as an error as well.
    protected fun isErrorResponse(response: Response<*>) = !response.isSuccessful || response.code() == 204
}
