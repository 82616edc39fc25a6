/*
 * Address failure type that reuses the shared error code and parameter handling.
 */
package com.elvivik.gram.error.gam

class AddressException(errorCode: String?, errorParam: String?) : BaseGamException(errorCode, errorParam)
