/*
 * Builds a StoreInfo from one LocationResponse, wrapping the ID as a StoreId and handing the
 * nested address to StoreAddressTransformer.
 */
package com.elvivik.gram.model.location.transformer

import com.elvivik.gram.api.redsky.response.nearby.LocationResponse
import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.location.StoreInfo

object StoreInfoTransformer {

    fun transform(from: LocationResponse): StoreInfo {
        return StoreInfo(
                storeId = StoreId(from.ID),
                storeName = from.Name,
                address = StoreAddressTransformer.transform(from.Address)
        )
    }
}
