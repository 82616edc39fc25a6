/*
 * Declares Retrofit endpoints that list addresses, save an address and verify an address. Save and
 * verify take the same request body and return the same response type.
 */
package com.elvivik.gram.api.gam

import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.AddressesResponse
import com.elvivik.gram.api.gam.response.VerifyAddressResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AddressApi {

    companion object {
        /**
         * This relative prefix ends in a slash and is resolved against the Retrofit base URL, so
         * each endpoint appends its segment directly.
         */
        private const val ADDRESS_BASE = "AddressWEB/address/v5/"
    }

    @GET(ADDRESS_BASE + "addresses")
    fun addresses(): Single<Response<AddressesResponse>>

    @POST(ADDRESS_BASE + "addresses")
    fun saveAddress(@Body request: AddressRequest): Single<Response<VerifyAddressResponse>>

    @POST(ADDRESS_BASE + "addresses/verify")
    fun verifyAddress(@Body request: AddressRequest): Single<Response<VerifyAddressResponse>>
}
