/*
 * Read-only view of the current store and whether the device is inside it.
 */
package com.elvivik.giftregistry.data.store

import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.location.StoreInfo

interface StoreStatusProvider {
    val storeId: StoreId
    val storeInfo: StoreInfo
    val isInStore: Boolean
}
