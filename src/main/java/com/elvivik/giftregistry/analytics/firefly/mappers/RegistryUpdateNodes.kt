/*
 * Maps an item-removed-from-registry event to tap-event records. build adds the page state from
 * the event's screen location and a product built from the registry item, then appends a flagged
 * registry copy when flagship holds a registry.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ItemRemovedFromRegistryEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.analytics.firefly.Page
import com.elvivik.giftregistry.analytics.flagship.toProducts
import com.elvivik.giftregistry.event.EventData

internal object RegistryUpdateNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    /**
     * Any EventData other than ItemRemovedFromRegistryEvent fails this cast with
     * ClassCastException.
     */
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ItemRemovedFromRegistryEvent, flagship)

    private fun build(event: ItemRemovedFromRegistryEvent, flagship: Flagship): List<RecordNode> {
        // The list is mutable because the third record depends on whether flagship has a registry.
        val mappedValues = mutableListOf<RecordNode>()

        with(event) {
            // The page is resolved from the screen location's screen, so it follows where the
            // removal happened.
            mappedValues.add(pageAppState(flagship, Page.fromScreen(screenLocation.screen)))
            // The product record uses the event's in-store flag and the numeric quantity from its
            // quantity holder.
            mappedValues.add(registryItem.toProducts(inStore, quantity.quantity))
            // Only removeFromRegistry is set on the copy; with no registry on flagship, only two records
            // are returned.
            flagship.registry?.let { registry ->
                val updatedRegistry = registry.copy(removeFromRegistry = true)
                mappedValues.add(updatedRegistry)
            }
        }

        // Records come back in this order: page state, product, then the optional registry.
        return mappedValues
    }
}
