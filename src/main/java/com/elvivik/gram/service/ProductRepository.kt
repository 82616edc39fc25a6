package com.elvivik.gram.service

import com.elvivik.gram.error.location.LocationException
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface ProductRepository {

    fun findTargetStores(
        zipCode: String,
        warehouseAreaRequest: Int
    ): Single<Result<List<StoreInfo>, LocationException>>

    /**
     * storeRangeRequest defaults to null, so this can be called with the same arguments as
     * findTargetStores.
     */
    fun findTargetStoresInRange(
        zipCode: String,
        warehouseAreaRequest: Int,
        storeRangeRequest: Int? = null
    ): Single<Result<List<StoreInfo>, LocationException>>
}
