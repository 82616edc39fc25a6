/*
 * Finds the stores around a coordinate and turns them into a GeofenceRegion. A BehaviorSubject
 * holds the search range: each value it emits starts a search, and a result with more than 99
 * stores is filtered out while the range is lowered by 10 miles, which starts a new search. The
 * first accepted result ends the loop. The local store table is then replaced with that result,
 * and the region is built from the range and stores that produced it. An error result yields an
 * empty Maybe.
 */
package com.elvivik.android.locus.data.geofence

import com.elvivik.android.locus.TooManyStoresException
import com.elvivik.android.locus.data.GeofenceRegion
import com.elvivik.android.locus.data.db.dao.StoreDao
import com.elvivik.android.locus.data.db.entity.AddressEntity
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity
import com.elvivik.gram.error.location.LocationException
import com.elvivik.gram.service.ProductRepository
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.gram.result.Result
import timber.log.Timber
import io.reactivex.Maybe
import io.reactivex.subjects.BehaviorSubject

class GeofenceRegionRepository(
    private val storeLocationManager: ProductRepository,
    private val storeInfoDao: StoreDao
) : GeofenceRegionSource {

    // Set while a search runs; a search started meanwhile finds nothing
    var searching = false

    override fun findRegions(latitude: Double, longitude: Double): Maybe<GeofenceRegion> {
        // Checked when the Maybe is built, while the flag is only set on subscription and cleared
        // in doFinally.
        if (searching) {
            return Maybe.empty()
        }

        // Holds the current search range, lowered while a search finds too many stores
        val rangeObservable = BehaviorSubject.createDefault(SEARCH_RANGE)
        // Coordinates are sent as one string, for example "40.0,-75.5".
        val latLon = "$latitude,$longitude"

        // Each range value triggers one search, and the filter below feeds the next value into
        // this same subject.
        return rangeObservable.flatMapSingle { range -> storeLocationManager.searchStores(latLon, range) }
            .filter { result ->
                val stores = result.model
                // Example: 80 miles returns 130 stores, so 70 is pushed; 70 returns 95, which
                // passes. No lower bound is enforced on the range.
                if (stores != null && stores.size > 99) {
                    Timber.i(TooManyStoresException(latitude, longitude, rangeObservable.value!!, stores.size))
                    rangeObservable.onNext(rangeObservable.value!! - RANGE_STEP)
                    return@filter false
                }
                return@filter true
            }
            .map { rangeObservable.value to it }
            .doOnNext { rangeObservable.onComplete() }
            .firstElement()
            .doOnSubscribe { searching = true }
            .doFinally { searching = false }
            .doOnSuccess { (_, result) -> syncStores(result) }
            .flatMap { (radius, result) ->
                if (result.isError) {
                    Maybe.empty<GeofenceRegion>()
                } else {
                    // Both non-null here: the subject was created with a default range, and a
                    // non-error result carries a model.
                    val region = GeofenceRegion(radius!!, result.model!!)
                    rangeObservable.onComplete()
                    Maybe.just(region)
                }
            }
    }

    private fun syncStores(result: Result<List<StoreInfo>, LocationException>) {
        if (result.isError) {
            Timber.e("Unable to get store info to sync")
        } else {
            replaceStoredStores(result.model!!)
        }
    }

    // Replaces all stored stores with the given ones
    private fun replaceStoredStores(results: List<StoreInfo>) {
        val entities = results.map { result ->
            with(result.address) {
                AddressEntity(
                    formattedAddress = formattedAddress,
                    addressLine1 = addressLine1,
                    city = city,
                    county = county,
                    state = state,
                    postalCode = postalCode,
                    latitude = latitude,
                    longitude = longitude
                )
            }.let { StoreInfoEntity(result.storeId.rawStoreId, result.storeName, it) }
        }
        // Clearing first drops stores missing from the new result, and an empty result leaves the
        // table empty.
        storeInfoDao.clearStores()
        storeInfoDao.insertStores(*entities.toTypedArray())
    }

    companion object {
        private const val SEARCH_RANGE = 80 // miles

        /**
         * Step in miles by which the search range shrinks after an oversized result.
         */
        private const val RANGE_STEP = 10
    }
}
