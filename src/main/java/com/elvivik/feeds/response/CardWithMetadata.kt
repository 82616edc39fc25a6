/*
 * Pairs a card's common response fields with its type-specific metadata.
 */
package com.elvivik.feeds.response

data class CardWithMetadata(
    val commonCardResponse: CommonCardResponse,
    val metadata: CardResponseMetadata
)
