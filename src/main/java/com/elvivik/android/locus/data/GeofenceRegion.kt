/*
 * Pairs an umbrella radius in miles with the stores found within it.
 */
package com.elvivik.android.locus.data

import com.elvivik.gram.model.location.StoreInfo

data class GeofenceRegion(
    val radius: Int,
    val stores: List<StoreInfo>
)
