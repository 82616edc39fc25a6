package com.elvivik.firefly.apps

import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class Flagship : RootNode {
    private var location: Location? = null

    /**
     * targetAppsInstalled alone is nullable and uses its own adapter; every other field defaults
     * to empty, zero or false.
     */
    data class AppState(
            val appLaunch: Int = 0,
            val appUse: String = "",
            val bluetoothPermissions: Boolean = false,
            val cameraPermissions: Boolean = false,
            val locationPermissions: String = "",
            val locationEnabled: Boolean = false,
            val notificationsEnabled: Boolean = false,
            val pageName: String = "",
            val pageType: String = "",
            val previousPageName: String = "",
            val previousPageType: String = "",
            val previousSearchTerm: String = "",
            val screenOrientation: String = "",
            val sessionHit: Int = 0,
            @JsonAdapter(FlagshipGsonAdapters.NullableList::class)
            val targetAppsInstalled: List<String>? = null,
            val viewId: String = "",
            val viewType: String = "",
            val cmsPageId: String = "",
            val cmsPageType: String = ""
    ) : RecordNode

    /**
     * Constructor values are copied into locationData once, at construction, so copy() rebuilds
     * it. Equality and hashCode use only the three transient fields.
     */
    data class Location(
            @field:Transient val lat: Float = 0f,
            @field:Transient val long: Float = 0f,
            @field:Transient val inStore: Boolean = false
    ) : RecordNode {
        // Serialized in place of the transient coordinate fields
        @SerializedName("com.elvivik.firefly.apps.location_data")
        private val locationData = LocationData(lat, long, inStore)
    }

    private class LocationData(
            val lat: Float = 0f,
            val long: Float = 0f,
            val inStore: Boolean = false
    )

}
