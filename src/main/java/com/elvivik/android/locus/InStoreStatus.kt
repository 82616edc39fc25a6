package com.elvivik.android.locus

import com.elvivik.gram.model.location.StoreInfo

/**
 * Represents an in/out of store status
 */
sealed class InStoreStatus {
    /**
     * Representation of an "out of store" status
     */
    object OutOfStore : InStoreStatus()

    /**
     * Representation of an "in store" status
     * @param store - the store the user is in
     */
    data class InStore(val store: StoreInfo) : InStoreStatus()
}
