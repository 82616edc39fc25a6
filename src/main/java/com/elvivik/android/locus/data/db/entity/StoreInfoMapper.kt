/*
 * Converts a stored Room row into the StoreInfo model, wrapping the raw id string in StoreId and
 * copying each address column into a StoreAddress.
 */
package com.elvivik.android.locus.data.db.entity

import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.location.StoreAddress
import com.elvivik.gram.model.location.StoreInfo

fun StoreInfoEntity.toStoreInfo(): StoreInfo {
    // The copy goes field by field; county stays null when the row has none, and every other value
    // passes through unchanged.
    return StoreInfo(storeId = StoreId(storeId),
            storeName = storeName,
            address = StoreAddress(
                    formattedAddress = address.formattedAddress,
                    addressLine1 = address.addressLine1,
                    city = address.city,
                    county = address.county,
                    state = address.state,
                    postalCode = address.postalCode,
                    latitude = address.latitude,
                    longitude = address.longitude))
}
