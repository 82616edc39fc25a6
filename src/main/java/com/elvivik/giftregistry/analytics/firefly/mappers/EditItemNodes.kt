/*
 * Maps the save-changes tap on the edit-item screen to analytics records for a tap event.
 * createRecords casts the generic event to SaveEditItemChangesEvent, and build emits fixed records
 * without reading any field of the event.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.SaveEditItemChangesEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

internal object EditItemNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as SaveEditItemChangesEvent, flagship)

    private fun build(event: SaveEditItemChangesEvent, flagship: Flagship): List<RecordNode> {
        // Always returns two records in this order: the edit-item page state, then an interaction
        // whose location and value are fixed strings.
        return listOf(
            pageAppState(flagship, Page.EditItemPage),
            Flagship.CustomInteraction(location = "gift registry: edit item", value = "save changes"),
        )
    }
}
