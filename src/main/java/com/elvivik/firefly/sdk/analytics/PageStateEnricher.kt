package com.elvivik.firefly.sdk.analytics

import com.google.gson.JsonObject
import com.elvivik.firefly.sdk.analytics.json.JsonMerger
import com.elvivik.firefly.sdk.dsl.Page
import com.elvivik.firefly.sdk.utility.SdkUtils

/**
 * Enriches event payloads with page state metadata.
 */
class PageStateEnricher :
    elvoro.httpclient.interceptor.Interceptor {
    private val appStateJson: String

    /**
     * Creates the page state enricher.
     *
     * @param page The current page.
     */
    constructor(page: Page) {
        // Built once from the page's values at construction. One enricher always writes the same
        // four appState fields.
        appStateJson =
            "{\"appState\": { " + "\"pageName\": \"" + page.pageName + "\"" + ", \"pageType\": \"" + page.pageType + "\"" + ", \"cmsPageId\": \"" + page.cmsPageId + "\"" + ", \"cmsPageType\": \"" + page.cmsPageType + "\"" + "}}"
    }

    /**
     * Adds page state metadata to a given schema node.
     *
     * @param base The schema node to add metadata.
     * @return The schema node supplemented with page state metadata.
     */
    override fun intercept(base: JsonObject): JsonObject {
        val jsonMerger = JsonMerger()
        // Parsed again on every call, so each message gets its own object.
        var jsonObj = SdkUtils.parseJsonObject(appStateJson)

        // Values from the appState object override base, which is changed in place and returned.
        return jsonMerger.mergeInto(jsonObj, base)
    }
}
