/*
 * Builds a StoreAddress from a stores-endpoint StoreInfoResponse, taking address fields from its
 * address block and coordinates from its geoLocation block.
 */
package com.elvivik.gram.model.location.transformer

import com.elvivik.gram.api.redsky.response.stores.StoreInfoResponse
import com.elvivik.gram.model.location.StoreAddress

object StoreLocationAddressTransformer {

    fun transform(from: StoreInfoResponse) = StoreAddress (
            formattedAddress = from.address.formattedAddress,
            addressLine1 = from.address.addressLines.firstOrNull() ?: "",
            city = from.address.city,
            county = from.address.county,
            state = from.address.stateOrProvince,
            postalCode = from.address.postalCode,
            latitude = from.geoLocation.latitude,
            longitude = from.geoLocation.longitude
    )
}
