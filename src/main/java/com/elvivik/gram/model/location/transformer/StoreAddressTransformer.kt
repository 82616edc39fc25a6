/*
 * Copies an AddressResponse into a StoreAddress one field at a time, renaming fields where the two
 * shapes differ.
 */
package com.elvivik.gram.model.location.transformer

import com.elvivik.gram.api.redsky.response.nearby.AddressResponse
import com.elvivik.gram.model.location.StoreAddress

object StoreAddressTransformer {

    fun transform(from: AddressResponse): StoreAddress =
            StoreAddress(
                    formattedAddress = from.FormattedAddress,
                    addressLine1 = from.AddressLine1,
                    city = from.City,
                    county = from.County,
                    state = from.Subdivision,
                    postalCode = from.PostalCode,
                    latitude = from.Latitude,
                    longitude = from.Longitude
            )
}
