package com.elvivik.firefly.apps

import elvoro.schematize.api.DataNode
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Suppress("ConstructorParameterNaming", "UndocumentedPublicProperty", "UndocumentedPublicClass")
class Flagship : RootNode {

    private var voice: Voice? = null
    private var registry: Registry? = null

    data class Voice(
        @Transient val commandRawTerm: String = "",
        @Transient val commandTerm: String = ""
    ) : RecordNode {
        // Only this nested object is serialized; the transient properties are skipped by Gson.
        @SerializedName("com.elvivik.firefly.apps.voice_data")
        private val voiceData: VoiceData = VoiceData(commandRawTerm, commandTerm)
    }

    private class VoiceData(
        val commandRawTerm: String = "",
        val commandTerm: String = ""
    )

    /**
     * Gson skips the transient date here; it reaches the JSON only through eventData.
     */
    data class Event(
        @Transient
        @JsonAdapter(FlagshipGsonAdapters.NullableString::class)
        val date: String? = null
    ) : DataNode {
        @SerializedName("com.elvivik.firefly.apps.event_data")
        private val eventData: EventData = EventData(date)
    }

    private class EventData(
        @JsonAdapter(FlagshipGsonAdapters.NullableString::class)
        val date: String? = null
    )

    /**
     * No wrapper; name is written under its own key.
     */
    data class ExternalItems(
        val name: String = ""
    ) : DataNode

    data class OffersBenefits(
        @Transient val couponStatus: String = ""
    ) : DataNode {
        /**
         * Same pattern as Voice: couponStatus is written only inside this wrapper.
         */
        @SerializedName("com.elvivik.firefly.apps.offersBenefits_data")
        private val offersBenefitsData: OffersBenefitsData = OffersBenefitsData(couponStatus)
    }

    private class OffersBenefitsData(
        val couponStatus: String = ""
    )

    /**
     * Unlike the other nested types, this has no wrapper, so its own property names are the JSON
     * keys. hasItems is nullable so an unknown value stays distinct from false.
     */
    data class Registries(
        val eventDate: String = "",
        @JsonAdapter(FlagshipGsonAdapters.NullableBoolean::class)
        val hasItems: Boolean? = null,
        val id: String = "",
        val isPublic: Boolean = false,
        val numberOfItems: Int = 0,
        val role: String = "",
        val subChannel: String = "",
        val type: String = ""
    ) : DataNode

    data class Registry(
        @Transient val addToRegistry: Boolean = false,
        @Transient val createRegistry: Boolean = false,
        @Transient
        @JsonAdapter(FlagshipGsonAdapters.NullableString::class)
        val createRegistryType: String? = null,
        @Transient val event: Event? = null,
        @Transient val externalItems: ArrayList<ExternalItems> = ArrayList(),
        @Transient val giftGiver: Boolean = false,
        @Transient val offersBenefits: OffersBenefits? = null,
        @Transient val pathToAdd: String = "",
        @Transient val registries: ArrayList<Registries> = ArrayList(),
        @Transient val removeFromRegistry: Boolean = false
    ) : RecordNode {
        /**
         * Built once at construction from the transient constructor values, so the registry fields
         * appear in the JSON only under this namespaced key.
         */
        @SerializedName("com.elvivik.firefly.apps.registry_data")
        private val registryData: RegistryData = RegistryData(
            addToRegistry, createRegistry, createRegistryType, event, externalItems, giftGiver,
            offersBenefits, pathToAdd, registries, removeFromRegistry
        )
    }
}
