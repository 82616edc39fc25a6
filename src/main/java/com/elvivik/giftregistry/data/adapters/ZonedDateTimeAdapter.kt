/*
 * Stores ZonedDateTime values in JSON as one ISO zoned date-time string, so the offset and any
 * region zone id survive a round trip.
 */
package com.elvivik.giftregistry.data.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ZonedDateTimeAdapter : JsonDeserializer<ZonedDateTime>, JsonSerializer<ZonedDateTime> {
    override fun serialize(
        src: ZonedDateTime,
        type: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(src))
    }

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): ZonedDateTime {
        // Expects a JSON string in the same ISO form. Any other input makes asString or the parser
        // throw instead of returning null.
        return DateTimeFormatter.ISO_ZONED_DATE_TIME.parse(json.asString, ZonedDateTime.FROM)
    }
}
