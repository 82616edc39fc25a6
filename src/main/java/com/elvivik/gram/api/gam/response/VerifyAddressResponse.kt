/*
 * Address verification result; suggestions and address are both nullable, so either may be absent.
 */
package com.elvivik.gram.api.gam.response

data class VerifyAddressResponse(
        val suggestions: List<AddressWrapper>?,
        val address: ProfileAddress?
)
