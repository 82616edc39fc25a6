package com.elvivik.giftregistry.data.store

import com.elvivik.gram.model.location.StoreAddress
import com.elvivik.gram.model.location.StoreInfo

/**
 * Default store used when the app doesn't get a store id from Locus.
 */
object DefaultStore {
    /**
     * Placeholder store info: an empty name, empty address fields and 0.0 coordinates.
     */
    val defaultStoreInfo = StoreInfo(DefaultStoreId.defaultStoreId, "", StoreAddress("", "", "", "", "", "", 0.0, 0.0))
}
