package com.elvivik.gram.service

import com.elvivik.gram.error.location.LocationException
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface ProductRepository {

    fun searchStores(
        searchTerm: String,
        radius: Int
    ): Single<Result<List<StoreInfo>, LocationException>>

    /**
     * limit defaults to null, so this can be called with the same arguments as
     * searchStores.
     */
    fun searchStoresWithLimit(
        searchTerm: String,
        radius: Int,
        limit: Int? = null
    ): Single<Result<List<StoreInfo>, LocationException>>
}
