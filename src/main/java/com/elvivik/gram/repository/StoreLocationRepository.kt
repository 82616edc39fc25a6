/*
 * Queries RedSky for stores near a search term within a radius and maps each reply into a Result
 * holding a StoreInfo list or a LocationException. Both search methods call the same
 * getStoresNearby endpoint and differ only in the limit they pass. Each method maps through its
 * own private mapper object. The two mappers have identical bodies: a successful reply with a body
 * becomes transformed stores, one without a body becomes an empty list, and any non-2xx reply
 * becomes a failure with the status code.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.redsky.RedSkyApi
import com.elvivik.gram.api.redsky.response.nearby.LocationsWrapperResponse
import com.elvivik.gram.service.ProductRepository
import com.elvivik.gram.error.location.LocationException
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.model.location.transformer.LocationWrapperTransformer
import com.elvivik.gram.result.Result
import io.reactivex.functions.Function
import io.reactivex.Single
import retrofit2.Response

class StoreLocationRepository(private val redSkyApi: RedSkyApi) : ProductRepository {

    override fun searchStores(searchTerm: String, radius: Int): Single<Result<List<StoreInfo>, LocationException>> {
        return redSkyApi.getStoresNearby(searchTerm, null, radius).map(NearbyStoresMapper)
    }

    /**
     * Passing a null limit makes the same API call as searchStores, and the two mappers behave
     * alike, so the results then match.
     */
    override fun searchStoresWithLimit(searchTerm: String, radius: Int, limit: Int?): Single<Result<List<StoreInfo>, LocationException>> {
        // The API takes the limit before the range (radius), as in the call above.
        return redSkyApi.getStoresNearby(searchTerm, limit, radius).map(NearbyStoresMapperAlt)
    }

    /**
     * Any non-2xx reply becomes a LocationException holding the HTTP code. A 204 counts as success
     * here, unlike ResponseHandler, so its empty body yields an empty store list.
     */
    private object NearbyStoresMapper : Function<Response<LocationsWrapperResponse>, Result<List<StoreInfo>, LocationException>> {
        override fun apply(response: Response<LocationsWrapperResponse>) = toStoreResult(response)

        fun toStoreResult(response: Response<LocationsWrapperResponse>): Result<List<StoreInfo>, LocationException> {
            return if (response.isSuccessful) {
                response.body()?.let { Result.success(LocationWrapperTransformer.transform(it)) } ?: Result.success(emptyList<StoreInfo>())
            } else {
                Result.failure(LocationException(response.code()))
            }
        }
    }

    /**
     * Same mapping as NearbyStoresMapper: a 2xx reply without a body becomes an empty list, and
     * any other code becomes a LocationException holding that code.
     */
    private object NearbyStoresMapperAlt : Function<Response<LocationsWrapperResponse>, Result<List<StoreInfo>, LocationException>> {
        override fun apply(response: Response<LocationsWrapperResponse>) = toStoreResult(response)

        fun toStoreResult(response: Response<LocationsWrapperResponse>): Result<List<StoreInfo>, LocationException> {
            return if (response.isSuccessful) {
                response.body()?.let { Result.success(LocationWrapperTransformer.transform(it)) } ?: Result.success(emptyList<StoreInfo>())
            } else {
                Result.failure(LocationException(response.code()))
            }
        }
    }
}
