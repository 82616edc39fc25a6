/*
 * Converts three API address shapes into the app's RegistryAddress, choosing the overload by
 * receiver type. The distinct JVM names keep the same-named functions apart for Java callers. The
 * request path passes no country, so it relies on RegistryAddress's default for that field.
 */
package com.elvivik.giftregistry.mapping

import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.Address
import com.elvivik.gram.api.gam.response.ProfileAddress
import com.elvivik.giftregistry.data.model.RegistryAddress

@JvmName("registryAddressFromAddressRequest")
fun AddressRequest.toRegistryAddress(): RegistryAddress = RegistryAddress(
    firstName = firstName,
    lastName = lastName,
    addressLine1 = addressLine1,
    addressLine2 = addressLine2,
    city = city,
    state = state,
    zipCode = zipCode,
    mobile = mobile
)

/**
 * Name and phone come from the caller rather than from the Address, and a null country becomes
 * "US".
 */
@JvmName("registryAddressFromAddress")
fun Address.toRegistryAddress(firstName: String, lastName: String, mobile: String): RegistryAddress =
    RegistryAddress(
        firstName = firstName,
        lastName = lastName,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        city = city,
        state = state,
        zipCode = zipCode,
        mobile = mobile,
        country = country ?: "US")

/**
 * A null mobile becomes an empty string, while country passes through unchanged.
 */
@JvmName("registryAddressFromProfileAddress")
fun ProfileAddress.toRegistryAddress(): RegistryAddress =
    RegistryAddress(
        firstName = firstName,
        lastName = lastName,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        city = city,
        state = state,
        zipCode = zipCode,
        mobile = mobile ?: "",
        country = country)
