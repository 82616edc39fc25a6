package com.elvivik.giftregistry.data.store

import com.elvivik.gram.model.common.StoreId

/**
 * Default store id value used when the app doesn't get a store id from Locus.
 */
object DefaultStoreId {
    /**
     * The fixed id reported whenever no real store is known.
     */
    val defaultStoreId: StoreId = StoreId("3991")
}
