/*
 * Exception that carries a message plus a list of coded errors, which callers query by code.
 */
package com.elvivik.gram.error.grws

class GrwsException(override val message: String?, val errors: List<GrwsError>) : Exception(message) {
    companion object {
        const val ERROR_DUPLICATE_REGISTRY = "3140"
        const val ERROR_INVALID_DATE = "3026"
        const val ERROR_UNAUTHORIZED = "Unauthorized"
        const val ERROR_REGISTRY_DELETED = "404"
        const val ERROR_LIST_ALREADY_EXISTS = "3101"
    }

    /**
     * True if any error in the list matches; an empty list gives false.
     */
    fun containsErrorCode(code: String): Boolean = errors.filter { it.code == code }.isNotEmpty()

    /**
     * Detects auth failure by the literal "Unauthorized" code among the errors.
     */
    fun isAuthException(): Boolean = containsErrorCode(ERROR_UNAUTHORIZED)
}
