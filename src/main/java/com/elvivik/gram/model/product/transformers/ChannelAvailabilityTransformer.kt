/*
 * Maps a raw channel availability code to the ChannelAvailability enum by exact, case-sensitive
 * string match. A null or unrecognized code yields UNKNOWN instead of failing.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.model.product.ChannelAvailability

internal object ChannelAvailabilityTransformer {
    fun transform(from: String?): ChannelAvailability = when (from) {
        "ONLINE_ONLY" -> ChannelAvailability.ONLINE_ONLY
        "ONLINE_AND_STORES" -> ChannelAvailability.ONLINE_AND_STORES
        "NOT_AVAILABLE" -> ChannelAvailability.NOT_AVAILABLE
        "STORES_ONLY" -> ChannelAvailability.STORES_ONLY
        else -> ChannelAvailability.UNKNOWN
    }
}
