/*
 * Merges a small "guest" node, carrying the name of an event type, into each payload through
 * JsonMerger.
 */
package com.elvivik.firefly.sdk.analytics

import elvoro.httpclient.interceptor.Interceptor
import com.google.gson.JsonObject
import com.elvivik.firefly.sdk.analytics.json.JsonMerger
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.firefly.sdk.utility.SdkUtils

/**
 * Merges a "guest" node holding the given event type into each payload.
 */
internal class GuestEventTypeEnricher(private val eventType: EventKind
                                     ): Interceptor {
  /**
   * The JSON text is built once per instance from eventType.name and parsed again on every
   * intercept, so each call gets a fresh JsonObject.
   */
  private val companion = "{\"guest\": { \"eventType\": \"${eventType.name}\"}}"

    override fun intercept(jsonObject: JsonObject): JsonObject {
        return JsonMerger().mergeInto(SdkUtils.parseJsonObject(companion), jsonObject)
    }
}
