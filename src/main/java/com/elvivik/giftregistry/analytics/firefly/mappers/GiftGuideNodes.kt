/*
 * Maps a tap on the gift guide's view-checklist button to tap-event records. createRecords casts
 * to ViewChecklistButtonEvent, and build pairs the page state with a fixed interaction.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ViewChecklistButtonEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

internal object GiftGuideNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    /**
     * A non-ViewChecklistButtonEvent input fails this cast with ClassCastException.
     */
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ViewChecklistButtonEvent, flagship)

    /**
     * The page comes from Page.fromScreen on the event's screen rather than from a fixed page, so
     * the same tap reports whichever screen the event names.
     */
    private fun build(event: ViewChecklistButtonEvent, flagship: Flagship): List<RecordNode> {
        // Shares the location with GiftGuideRegistryNodes; only "view checklist" tells the two taps
        // apart.
        return listOf(
            pageAppState(flagship, Page.fromScreen(event.getScreen())),
            Flagship.CustomInteraction(location = "gift registry: gift guide", value = "view checklist"),
        )
    }
}
