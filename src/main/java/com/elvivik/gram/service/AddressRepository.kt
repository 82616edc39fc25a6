/*
 * Contract for profile addresses: listing the saved ones, and validating or verifying an
 * AddressRequest. Each call yields, through a Single, a Result holding the value or an
 * AddressException.
 */
package com.elvivik.gram.service

import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.ProfileAddress
import com.elvivik.gram.error.gam.AddressException
import com.elvivik.gram.model.gam.AddressVerification
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface AddressRepository {

    fun getProfileAddresses(): Single<Result<List<ProfileAddress>, AddressException>>

    fun validateAddress(request: AddressRequest): Single<Result<AddressVerification, AddressException>>

    fun verifyAddress(request: AddressRequest): Single<Result<AddressVerification, AddressException>>
}
