/*
 * Maps a gift guide view event to screen-load records. createRecords casts to ViewGiftGuideEvent,
 * and build returns only the gift guide page state.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ViewGiftGuideEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.event.EventData

internal object SearchNodes : FireflyEventMapper<EventData>(EventKind.ScreenLoad()) {
    /**
     * Any EventData other than ViewGiftGuideEvent fails this cast with ClassCastException.
     */
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ViewGiftGuideEvent, flagship)

    private fun build(event: ViewGiftGuideEvent, flagship: Flagship): List<RecordNode> {
        return listOf(
            pageAppState(flagship, Page.GiftGuidePage),
        )
    }
}
