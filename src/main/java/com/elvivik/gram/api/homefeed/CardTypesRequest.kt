/*
 * Request body listing the card type strings that RegistryFeedService posts to both registry feed
 * endpoints.
 */
package com.elvivik.gram.api.homefeed

data class CardTypesRequest(
        val card_types: List<String>
)
