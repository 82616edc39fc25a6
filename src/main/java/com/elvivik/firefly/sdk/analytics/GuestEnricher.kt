/*
 * Enriches payloads for the "guest" node. Unlike DeviceEnricher, it also updates stored counts,
 * fills appState and records the current page in preferences before the base intercept fills the
 * application keys.
 */
package com.elvivik.firefly.sdk.analytics

import com.google.gson.JsonObject
import com.elvivik.firefly.sdk.utility.FireflyPreferences
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol

/**
 * Standard extension of [BasePayloadEnricher]
 * to enrich [Event] payloads through the
 * "guest" node of the given [JsonObject].
 *
 */
internal class GuestEnricher(analyticsProtocol: RequiredAnalyticsProtocol,
                             sessionId: String,
                             preferences: FireflyPreferences
) : BasePayloadEnricher(analyticsProtocol,
        sessionId,
        preferences
) {

    companion object {

    }

    override fun intercept(jsonObject: JsonObject): JsonObject {
        // Counts come first, so the session reset and the increments are stored before any key is
        // filled.
        updateEventCounts("guest", jsonObject)
        setId(jsonObject)
        setDeviceInfo("guest", jsonObject)
        setSession("guest", jsonObject)
        setSystemTime("guest", jsonObject)
        setAppState(jsonObject)
        setPage(jsonObject)
        return super.intercept(jsonObject)
    }
}
