/*
 * Declares asynchronous address operations, listing a profile's addresses, verifying an address
 * and suggesting one, each delivered as an RxJava Single holding a model or an AddressException.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.ProfileAddress
import com.elvivik.gram.error.gam.AddressException
import com.elvivik.gram.model.gam.AddressVerification
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface AddressRepository {
    fun getProfileAddresses(): Single<Result<List<ProfileAddress>, AddressException>>
    fun verifyAddress(address: AddressRequest): Single<Result<AddressVerification, AddressException>>
    fun suggestAddress(address: AddressRequest): Single<Result<AddressVerification, AddressException>>
}
