/*
 * Maps a tap on the gift guide's view-registry button to tap-event records. createRecords casts to
 * ViewRegistryButtonEvent, and build pairs the page state with a fixed interaction.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ViewRegistryButtonEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

internal object GiftGuideRegistryNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    /**
     * A non-ViewRegistryButtonEvent input fails this cast with ClassCastException.
     */
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ViewRegistryButtonEvent, flagship)

    /**
     * The page is resolved with Page.fromScreen from the event's screen, so the page in the record
     * follows the screen the event reports.
     */
    private fun build(event: ViewRegistryButtonEvent, flagship: Flagship): List<RecordNode> {
        // Shares the location with GiftGuideNodes; only "view registry" tells the two taps apart.
        return listOf(
            pageAppState(flagship, Page.fromScreen(event.getScreen())),
            Flagship.CustomInteraction(location = "gift registry: gift guide", value = "view registry"),
        )
    }
}
