/*
 * Maps a generic screen-load event to a single app-state record. Unlike the fixed-page mappers, it
 * takes the page name, id and type from the event.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ScreenLoadEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.event.EventData

internal object RegistryNodes : FireflyEventMapper<EventData>(EventKind.ScreenLoad()) {
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ScreenLoadEvent, flagship)

    private fun build(event: ScreenLoadEvent, flagship: Flagship): List<RecordNode> {
        // Since buildAppState is given the event's pageName, pageId and pageType directly, any
        // screen that fills those fields can share this mapper.
        return listOf(
            buildAppState(
                flagship,
                pageName = event.pageName,
                pageId = event.pageId,
                pageType = event.pageType,
            ),
        )
    }
}
