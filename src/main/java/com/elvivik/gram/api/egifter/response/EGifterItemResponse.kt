/*
 * Holds one group gift item's collected total and percent complete.
 */
package com.elvivik.gram.api.egifter.response

data class EGifterItemResponse(
    val ProductItemId: String
    , val RegistrySequenceId: String
    , val TotalCollected: Float
    , val PercentComplete: Int
)
