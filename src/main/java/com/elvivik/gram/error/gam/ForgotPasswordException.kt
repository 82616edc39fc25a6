package com.elvivik.gram.error.gam

/**
 * Codes expected in errorCode; isAuthException returns false for both of them.
 */
class ForgotPasswordException(errorCode: String?, errorParam: String?) : BaseGamException(errorCode, errorParam) {
    companion object {
        // is returned if the request is made with a non-existent email
        const val EMAIL_NONEXISTENT = "_ERR_EMAILID_NON_EXISTANT"

        // if the email is formatted incorrectly
        const val EMAIL_INVALID = "_ERR_PATTERN_EMAIL"
    }
}
