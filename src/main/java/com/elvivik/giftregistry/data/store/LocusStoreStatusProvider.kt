/*
 * Tracks which store the device is in from LocusManager's in-store status stream, subscribing once
 * at construction. The current store is held in a BehaviorSubject seeded with the default store.
 * Because of that, storeId and storeInfo have a value before any status arrives, and they fall
 * back to the default when the device leaves a store.
 */
package com.elvivik.giftregistry.data.store

import com.elvivik.android.locus.InStoreStatus
import com.elvivik.android.locus.LocusManager
import com.elvivik.gram.model.common.StoreId
import com.elvivik.gram.model.location.StoreInfo
import io.reactivex.subjects.BehaviorSubject

class LocusStoreStatusProvider(private val locus: LocusManager) : StoreStatusProvider {
    override val storeId: StoreId get() = storeInfoSubject.getValue()!!.storeId
    override val storeInfo: StoreInfo get() = storeInfoSubject.getValue()!!
    override var isInStore: Boolean = false
        private set

    private val storeInfoSubject: BehaviorSubject<StoreInfo> = BehaviorSubject.createDefault(DefaultStore.defaultStoreInfo)

    init {
        locus.getInStoreStatus().subscribe(FunctionStoreStatusConsumer(::onLocusStoreStatus))
    }

    private fun onLocusStoreStatus(status: InStoreStatus) {
        // Statuses that arrive while geofencing still needs setup are dropped, leaving the
        // previous store and isInStore unchanged.
        if (locus.needsGeofenceSetup()) return

        when (status) {
            is InStoreStatus.InStore -> {
                isInStore = true
                storeInfoSubject.onNext(status.store)
            }
            InStoreStatus.OutOfStore -> {
                isInStore = false
                storeInfoSubject.onNext(DefaultStore.defaultStoreInfo)
            }
        }
    }
}
