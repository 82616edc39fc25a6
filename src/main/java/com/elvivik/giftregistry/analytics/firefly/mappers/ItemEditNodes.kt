/*
 * Maps an item-added event to tap-event records. The page comes from the event's screen, the
 * product from the registry item, and the registry record from flagship, so the output has two or
 * three records.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ItemAddedEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.analytics.flagship.toProducts
import com.elvivik.giftregistry.event.EventData

internal object ItemEditNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> = build(event as ItemAddedEvent, flagship)

    private fun build(event: ItemAddedEvent, flagship: Flagship): List<RecordNode> {
        // A mutable list is used because the registry record is added only when flagship carries a
        // registry.
        val mappedValues = mutableListOf<RecordNode>()

        with(event) {
            mappedValues.add(pageAppState(flagship, Page.fromScreen(screenType.screen)))
            // The product record is built from the registry item with the event's in-store flag
            // and quantity.
            mappedValues.add(registryItem.toProducts(inStore, itemQuantity.quantity))
            // With no registry on flagship this step is skipped, and only page and product records
            // are returned.
            flagship.registry?.let { registry ->
                val updatedRegistry = registry.copy(
                    addToRegistry = true,
                    pathToAdd = addMethod.value
                )
                // The appended record is a copy with addToRegistry set and pathToAdd taken from
                // the event's add method. Nothing is written back to flagship.
                mappedValues.add(updatedRegistry)
            }
        }

        return mappedValues
    }
}
