/*
 * Maps a tapped home card to tap-event records. createRecords casts to HomeCardTappedEvent, and
 * build returns the home page state followed by an interaction.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

internal object HomeNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as HomeCardTappedEvent, flagship)

    private fun build(event: HomeCardTappedEvent, flagship: Flagship): List<RecordNode> {
        // The interaction value is the event's card name under one fixed home location, so a
        // single mapper covers every home card, and the records tell cards apart only by that
        // name.
        return listOf(
            pageAppState(flagship, Page.HomePage),
            Flagship.CustomInteraction(location = "gift registry: home", value = event.getCardName()),
        )
    }
}
