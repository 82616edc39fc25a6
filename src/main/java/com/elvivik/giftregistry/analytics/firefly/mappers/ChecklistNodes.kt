/*
 * Turns a checklist view event into analytics records for a screen-load event. createRecords casts
 * the generic event, and build returns one page app-state record for the checklist page without
 * reading any field of the event.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ViewChecklistEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

internal object ChecklistNodes : FireflyEventMapper<EventData>(EventKind.ScreenLoad()) {
    /**
     * The cast throws ClassCastException for any EventData that is not a ViewChecklistEvent, so
     * only that event type may be routed here.
     */
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ViewChecklistEvent, flagship)

    private fun build(event: ViewChecklistEvent, flagship: Flagship): List<RecordNode> {
        return listOf(
            pageAppState(flagship, Page.ViewChecklistPage),
        )
    }
}
