/*
 * Turns a feed service JSON string into Card objects and reports failure as the second element of
 * a pair instead of throwing. A response that cannot be parsed as a whole gives (null, exception).
 * Each card is then mapped on its own, so a bad card becomes an UnknownCard carrying its error
 * without losing the rest of the list.
 */
package com.elvivik.feeds.card

import com.elvivik.a.card.Card
import com.elvivik.a.card.CardStyle
import com.elvivik.a.card.CardType
import com.elvivik.a.card.UnknownCard
import com.elvivik.feeds.mapping.CardMapper
import com.elvivik.feeds.response.CardResponseWrapper
import kotlinx.serialization.json.JSON
import kotlinx.serialization.serializer

object FeedCardParser {

    /**
     * Parse feed service Cards response to List of Card classes.
     */
    fun parseFeeds(feedsResponse: String): Pair<List<Card>?, Exception?> {
        return try {
            // Non-strict parsing is used for the whole response wrapper.
            val cardWithMetadata = JSON.nonstrict
                .parse(CardResponseWrapper::class.serializer(), feedsResponse)
            return Pair(cardWithMetadata.cards.map {
                try {
                    CardMapper.map(it)
                } catch (ex: Throwable) {
                    // The mapping error is kept in the placeholder so callers can still see why
                    // the card failed.
                    UnknownCard("unknown", CardStyle.SMALL, null, null, ex)
                }
            }, null)
        } catch (ex: Exception) {
            Pair(null, ex)
        }
    }

    /**
     * Built once on first access: the type string of every CardType except "unknown".
     */
    val supportedCardTypes by lazy {
        val supportedCardTypes = mutableListOf<String>()
        for (cardTypeEnum in CardType.values()) {
            if (cardTypeEnum.type == "unknown") {
                continue
            }
            supportedCardTypes.add(cardTypeEnum.type)
        }
        supportedCardTypes
    }
}
