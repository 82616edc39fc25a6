/*
 * Describes a tap on a home screen card as a "Home Card Tapped" event with five string attributes.
 */
package com.elvivik.giftregistry.analytics.events

import com.elvivik.a.card.CardStyle
import com.elvivik.giftregistry.event.EventData

class HomeCardTappedEvent(
    private val cardName: String,
    private val cardType: String,
    private val giftCount: String? = null,
    private val cardStyle: CardStyle? = null,
    private val mostWantedCount: String? = null
) : EventData {

    fun getCardName() = cardName

    override fun getName() = "Home Card Tapped"

    override fun getAttributes(): Map<String, String> {
        // Null optional fields become empty strings, so all five keys are always present. A style
        // named BIG_CARD, for example, becomes "Big_card".
        val cardStyleName = cardStyle?.name?.toLowerCase()?.capitalize() ?: ""
        return mapOf(
            "Card Name" to cardName,
            "Home Card Type" to cardType,
            "Number of Gifts on Registry" to (giftCount ?: ""),
            "Card Style" to cardStyleName,
            "Most Wanted Count" to (mostWantedCount ?: "")
        )
    }
}
