/*
 * Maps a stores wrapper response to StoreLocationData, keeping its version and converting each
 * location with StoreLocationInfoTransformer, preserving order.
 */
package com.elvivik.gram.model.location.transformer

import com.elvivik.gram.api.redsky.response.stores.StoreLocationWrapperResponse
import com.elvivik.gram.model.location.StoreLocationData

object StoreLocationDataTransformer {

    fun transform(from: StoreLocationWrapperResponse) = StoreLocationData(
            version = from.version,
            storeInfo = from.locations.map { StoreLocationInfoTransformer.transform(it)}
    )
}
