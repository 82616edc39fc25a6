package com.elvivik.feeds.response

import com.elvivik.a.card.CardType
import com.elvivik.registry.bifrost.serialization.decodeFromJsonElement
import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.SerialClassDescImpl
import kotlinx.serialization.json.JSON
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTreeMapper

object CardMetadataSerializer : KSerializer<CardWithMetadata> {

    override val descriptor: SerialDescriptor = SerialClassDescImpl("CardResponseMetadata")

    override fun deserialize(decoder: Decoder): CardWithMetadata {
        // Needs a JSON decoder because it reads the raw tree; any other decoder is rejected.
        val jsonDecoder = decoder as? JSON.JsonInput ?: throw SerializationException("")
        val rootObject = jsonDecoder.readAsTree() as? JsonObject
            ?: throw SerializationException("Expected JSON object")

        // A card whose "type" is missing or not a primitive fails here.
        val type = rootObject.getPrimitive("type").content

        // Only an object value counts as metadata; anything else falls back to empty metadata
        val metadataBlock = rootObject.getObjectOrNull("metadata")

        // Common fields are decoded from the whole card object, not from the metadata block.
        val cardCommonResponse = JsonTreeMapper().readTree(rootObject, CommonCardResponse.serializer())

        // The type is lowercased before comparing, so a CardType value containing uppercase
        // letters never matches.
        val metadata = when (type.toLowerCase()) {
            // A known type with no metadata object yields null here.
            CardType.GIFTS_PURCHASED.value -> metadataBlock?.let {
                decodeFromJsonElement(it, CardResponseMetadata.GiftsPurchased.serializer())
            }

            CardType.GIFTS_ADDED.value -> metadataBlock?.let {
                decodeFromJsonElement(it, CardResponseMetadata.GiftsAdded.serializer())
            }

            CardType.COMPLETION_COUPON_COUNTDOWN.value -> metadataBlock?.let {
                decodeFromJsonElement(it, CardResponseMetadata.CompletionCouponCountdown.serializer())
            }

            CardType.MOST_WANTED.value -> metadataBlock?.let {
                decodeFromJsonElement(it, CardResponseMetadata.MostWanted.serializer())
            }

            CardType.CHECKLIST_PROGRESS.value -> metadataBlock?.let {
                decodeFromJsonElement(it, CardResponseMetadata.ChecklistProgress.serializer())
            }

            CardType.CHECKLIST_NEXT.value -> metadataBlock?.let {
                decodeFromJsonElement(it, CardResponseMetadata.ChecklistNext.serializer())
            }

            CardType.RECENTLY_PURCHASED.value -> metadataBlock?.let {
                decodeFromJsonElement(it, CardResponseMetadata.RecentlyPurchased.serializer())
            }

            else -> CardResponseMetadata.EmptyMetadata
        }

        // Null metadata from a known type is replaced with EmptyMetadata, so metadata is never
        // null.
        return CardWithMetadata(cardCommonResponse, metadata ?: CardResponseMetadata.EmptyMetadata)
    }

    // Only deserialization is supported.
    override fun serialize(encoder: Encoder, obj: CardWithMetadata) {
        // Always throws, so this serializer cannot write cards back out.
        throw UnsupportedOperationException()
    }
}
