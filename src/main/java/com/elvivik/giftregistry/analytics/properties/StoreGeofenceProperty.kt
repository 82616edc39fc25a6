/*
 * Turns a StoreProximity status into the "Store Geofence" value: "Inside", "Outside", or empty.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.data.store.StoreProximity
import com.elvivik.giftregistry.event.EventProperty

class StoreGeofenceProperty(private val storeGeofenceStatus: StoreProximity) : EventProperty {

    override val name: String
        get() = "Store Geofence"

    override val value: String
        get() = when (storeGeofenceStatus) {
            StoreProximity.INSIDE -> "Inside"
            StoreProximity.OUTSIDE -> "Outside"
            // UNAVAILABLE sends an empty value, but the "Store Geofence" key is still reported.
            StoreProximity.UNAVAILABLE -> ""
        }
}
