package com.elvivik.gram.model.location.transformer

import com.elvivik.gram.api.redsky.response.nearby.AddressResponse
import com.elvivik.gram.model.location.StoreAddress

object StoreAddressTransformer {

    /**
     * The response's subdivision becomes state. county is the only field StoreAddress allows to be
     * null.
     */
    fun transform(from: AddressResponse): StoreAddress =
            StoreAddress(
                    formattedAddress = from.formattedAddress,
                    addressLine1 = from.addressLine1,
                    city = from.city,
                    county = from.county,
                    state = from.subdivision,
                    postalCode = from.postalCode,
                    latitude = from.latitude,
                    longitude = from.longitude
            )
}
