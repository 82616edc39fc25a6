/*
 * Maps the selection of an existing registry to tap-event records. build emits a "select registry"
 * interaction plus a registry record holding one entry, with an id from the event's registry and a
 * type key from the private summaryKey extension.
 */
package com.elvivik.giftregistry.analytics.firefly.mappers

import elvoro.schematize.api.RecordNode
import com.elvivik.firefly.apps.Flagship
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.giftregistry.analytics.events.ManageExistingRegistryEvent
import com.elvivik.giftregistry.analytics.firefly.FireflyEventMapper
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.event.EventData
import com.elvivik.gram.model.grws.EventSummary
import com.elvivik.gram.model.grws.RegistrySummary

internal object RegistrySelectNodes : FireflyEventMapper<EventData>(EventKind.Tap()) {
    /**
     * Any EventData other than ManageExistingRegistryEvent fails this cast with
     * ClassCastException.
     */
    override fun createRecords(event: EventData, flagship: Flagship): List<RecordNode> =
        build(event as ManageExistingRegistryEvent, flagship)

    private fun build(event: ManageExistingRegistryEvent, flagship: Flagship): List<RecordNode> {
        // No page app-state record is produced here, and the interaction sets only its value. In
        // summaryKey, the summary is cast to EventSummary before RegistryType resolves its type,
        // so a RegistrySummary that is not an EventSummary throws ClassCastException at that step.
        return listOf(
            Flagship.CustomInteraction(value = "select registry"),
            Flagship.Registry(
                registries = arrayListOf(
                    Flagship.Registries(
                        id = event.registry.id,
                        type = event.registry.summaryKey,
                    )
                )
            ),
        )
    }

    // Registry type key derived from the summary's event data.
    private val RegistrySummary.summaryKey: String
        get() = RegistryType.toLowerName(RegistryType.fromRegistry(this as EventSummary))
}
