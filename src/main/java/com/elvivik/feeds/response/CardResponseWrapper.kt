/*
 * Top-level response holding the cards list, each element decoded through CardMetadataSerializer.
 */
package com.elvivik.feeds.response

import kotlinx.serialization.Serializable

@Serializable
data class CardResponseWrapper(
    val cards: List<
        @kotlinx.serialization.Serializable(with = CardMetadataSerializer::class)
        CardWithMetadata
        >
)
