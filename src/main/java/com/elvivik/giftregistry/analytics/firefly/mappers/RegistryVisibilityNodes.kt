/*
 * Maps a registry visibility change to a single tap interaction whose text depends on the new
 * visibility.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ChangeRegistryVisibilityEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.event.EventData

internal object RegistryVisibilityNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ChangeRegistryVisibilityEvent, flagship)

    private fun build(event: ChangeRegistryVisibilityEvent, flagship: Flagship): List<RecordNode> {
        // isVisible() true gives "Make registry public", and false gives "Make registry private".
        val interactionValue = if (event.isVisible()) "Make registry public" else "Make registry private"

        // Only the interaction is returned. No page state or registry record is attached.
        return listOf(
            Flagship.CustomInteraction(value = interactionValue),
        )
    }
}
