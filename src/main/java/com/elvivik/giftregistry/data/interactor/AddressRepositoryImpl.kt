/*
 * Implements the address operations by delegating to the gram address service, but only after the
 * guest provider has finished loading a guest. The profile-address list is also filtered to
 * shipping types before it is emitted.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.giftregistry.data.guest.GuestProvider
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.ProfileAddress
import com.elvivik.gram.error.gam.AddressException
import com.elvivik.gram.service.AddressRepository as RedOakAddressRepository
import com.elvivik.gram.model.gam.AddressVerification
import com.elvivik.gram.result.Result
import io.reactivex.Single

class AddressRepositoryImpl(
    private val guestManager: RedOakAddressRepository,
    private val guestProvider: GuestProvider
): AddressRepository {

    override fun getProfileAddresses(): Single<Result<List<ProfileAddress>, AddressException>> {
        // The guest load must complete before the service Single is subscribed; a failed load
        // skips the request and emits that error instead.
        return guestProvider.ensureGuestLoaded().andThen(guestManager.getProfileAddresses().map(::shippingFilter))
    }

    override fun verifyAddress(address: AddressRequest): Single<Result<AddressVerification, AddressException>> {
        return guestProvider.ensureGuestLoaded().andThen(guestManager.verifyAddress(address))
    }

    override fun suggestAddress(address: AddressRequest): Single<Result<AddressVerification, AddressException>> {
        // Suggestions are obtained through the service's validateAddress call, not verifyAddress.
        return guestProvider.ensureGuestLoaded().andThen(guestManager.validateAddress(address))
    }

    // Keeps only shipping ("S") and shipping-and-billing ("SB") addresses
    private fun shippingFilter(result: Result<List<ProfileAddress>, AddressException>): Result<List<ProfileAddress>, AddressException> {
        // Error results pass through unchanged; on success the model must be non-null. For types
        // S, B and SB, only S and SB remain.
        return when {
            result.isError -> result
            else -> {
                Result(result.model!!.filter { it.addressType == "S" || it.addressType == "SB" }, result.error)
            }
        }
    }
}
