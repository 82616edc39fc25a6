package com.elvivik.gram.error.gam

/**
 * isAuthException returns false for every code below, LOCKED_ACCOUNT included; only the base's
 * session codes match.
 */
class LogInException(errorCode: String?, errorParam: String?) : BaseGamException(errorCode, errorParam) {
    /**
     * Compare these against errorCode, which is never null.
     */
    companion object {
        // email parameter was not in correct format
        const val INVALID_EMAIL_FORMAT = "_ERR_PATTERN_LOGONID"

        // either the email or password was incorrect
        const val INCORRECT_EMAIL_OR_PASSWORD = "_ERR_INVALID_EMAILPASSWORD"

        // logonPassword was missing a password
        const val MISSING_PASSWORD_PARAM = "_ERR_REQUIRED_LOGONPASSWORD"

        // logonId was missing an email
        const val MISSING_EMAIL_PARAM = "_ERR_REQUIRED_LOGONID"

        // error in logon process
        const val INTERNAL_ERROR = "_ERR_INTERNAL_LOGIN_ERROR"

        // Account is locked
        const val LOCKED_ACCOUNT = "_ERR_LOCKED_ACCOUNT"
    }
}
