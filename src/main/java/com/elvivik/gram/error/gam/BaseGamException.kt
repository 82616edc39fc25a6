/*
 * Base for exceptions that carry a service error code and an optional parameter; each subclass
 * inherits the authentication check.
 */
package com.elvivik.gram.error.gam

abstract class BaseGamException protected constructor(errorCode: String?, val errorParam: String?) : Exception() {
    companion object {
        const val ERR_NOT_AUTHORIZED = "_ERR_REQUIRES_AUTHENTICATION"
        const val ERR_AUTH_ERROR = "_ERR_AUTHENTICATION_ERROR"
        const val ERR_INVALID_SESSION = "_ERR_INVALID_SESSION"

        const val UNKNOWN = "UNKNOWN"
    }

    /**
     * A null code becomes UNKNOWN, so errorCode is never null.
     */
    val errorCode: String = errorCode ?: UNKNOWN

    /**
     * True only for the three session or authentication codes above.
     */
    fun isAuthException(): Boolean {
        return errorCode == ERR_NOT_AUTHORIZED ||
                errorCode == ERR_AUTH_ERROR ||
                errorCode == ERR_INVALID_SESSION
    }
}
