/*
 * Decodes one JSON card object into a CardWithMetadata. The object is read as a tree, and the
 * whole object is mapped to CommonCardResponse. Its "type" field picks which CardResponseMetadata
 * subtype the "metadata" object is decoded into. Unlisted types, and a missing or non-object
 * metadata value, give EmptyMetadata. It works only with JSON input and does not serialize.
 */
package com.elvivik.feeds.response

import com.elvivik.a.card.CardType
import com.elvivik.a.serialization.decodeFromJsonElement
import kotlinx.serialization.serializer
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

    /**
     * Reads the element once as a tree so the common fields and the metadata both come from the
     * same object.
     */
    override fun deserialize(decoder: Decoder): CardWithMetadata {
        // Tree reading needs the JSON input, so any other decoder is rejected with a
        // SerializationException.
        val jsonDecoder = decoder as? JSON.JsonInput ?: throw SerializationException("")
        val rootObject = jsonDecoder.readAsTree() as? JsonObject
            ?: throw SerializationException("Expected JSON object")

        val type = rootObject.getPrimitive("type").content

        // Only an object value counts as metadata; anything else falls back to empty metadata
        val metadataBlock = rootObject.getObjectOrNull("metadata")

        // Common fields are mapped from the root object itself, not from the metadata block.
        val cardCommonResponse = JsonTreeMapper().readTree(rootObject, CommonCardResponse::class.serializer())

        // The type is lowercased before matching, so a type in any letter case matches a CardType
        // whose type string is that lowercase form.
        val metadata = when (type.toLowerCase()) {
            // A listed type with no metadata object gives null here, which the return below turns
            // into EmptyMetadata.
            CardType.GIFTS_PURCHASED.type -> metadataBlock?.let {
                it.decodeFromJsonElement(CardResponseMetadata.GiftsPurchased::class.serializer())
            }

            CardType.GIFTS_ADDED.type -> metadataBlock?.let {
                it.decodeFromJsonElement(CardResponseMetadata.GiftsAdded::class.serializer())
            }

            CardType.COMPLETION_COUPON_COUNTDOWN.type -> metadataBlock?.let {
                it.decodeFromJsonElement(CardResponseMetadata.CompletionCouponCountdown::class.serializer())
            }

            CardType.MOST_WANTED.type -> metadataBlock?.let {
                it.decodeFromJsonElement(CardResponseMetadata.MostWanted::class.serializer())
            }

            CardType.CHECKLIST_PROGRESS.type -> metadataBlock?.let {
                it.decodeFromJsonElement(CardResponseMetadata.ChecklistProgress::class.serializer())
            }

            CardType.CHECKLIST_NEXT.type -> metadataBlock?.let {
                it.decodeFromJsonElement(CardResponseMetadata.ChecklistNext::class.serializer())
            }

            CardType.RECENTLY_PURCHASED.type -> metadataBlock?.let {
                it.decodeFromJsonElement(CardResponseMetadata.RecentlyPurchased::class.serializer())
            }

            else -> CardResponseMetadata.EmptyMetadata
        }

        return CardWithMetadata(cardCommonResponse, metadata ?: CardResponseMetadata.EmptyMetadata)
    }

    // Only deserialization is supported.
    override fun serialize(encoder: Encoder, obj: CardWithMetadata) {
        throw UnsupportedOperationException()
    }
}
