/*
 * Profile failure type that uses the shared code, parameter and auth check.
 */
package com.elvivik.gram.error.gam

class ProfileException(errorCode: String?, errorParam: String?) : BaseGamException(errorCode, errorParam)
