/*
 * Enriches payloads that keep their device data in a "device" node. It fills application.id, then
 * the device, session and time keys of that node, and then hands off to the base intercept for the
 * application name and version keys.
 */
package com.elvivik.firefly.sdk.analytics

import com.google.gson.JsonObject
import com.elvivik.firefly.sdk.utility.FireflyPreferences
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol

/**
 * Standard extension of [BasePayloadEnricher]
 * to enrich [Event] payloads through the
 * "device" node of the given [JsonObject].
 *
 */
internal class DeviceEnricher(
                analyticsProtocol: RequiredAnalyticsProtocol,
                sessionId: String,
                preferences: FireflyPreferences
): BasePayloadEnricher(
                analyticsProtocol,
                sessionId,
        preferences
) {

        companion object {

        }

        override fun intercept(jsonObject: JsonObject): JsonObject {
             setId(jsonObject)
                setDeviceInfo("device", jsonObject)
                setSession("device", jsonObject)
                setSystemTime("device", jsonObject)
                return super.intercept(jsonObject)
        }
}
