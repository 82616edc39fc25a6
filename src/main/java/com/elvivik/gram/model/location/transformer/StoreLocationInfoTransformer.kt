/*
 * Builds a StoreInfo from a stores-endpoint response, using shortDisplayName as the store name.
 */
package com.elvivik.gram.model.location.transformer

import com.elvivik.gram.api.redsky.response.stores.StoreInfoResponse
import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.location.StoreInfo

object StoreLocationInfoTransformer {

    fun transform(from: StoreInfoResponse) = StoreInfo(
           storeId = StoreId(from.id),
           storeName = from.shortDisplayName,
           address = StoreLocationAddressTransformer.transform(from)
    )
}
