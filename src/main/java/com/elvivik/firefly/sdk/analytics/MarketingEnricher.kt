package com.elvivik.firefly.sdk.analytics

import elvoro.httpclient.interceptor.Interceptor
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elvivik.firefly.sdk.utility.SdkUtils
import com.elvivik.firefly.sdk.utility.StoreProvider
import java.util.Date

/**
 * An Enricher which populates the marketing data parameters in a message.
 *
 * @param marketingConfiguration The store provider.
 * @param persist A boolean defining whether or not to remove the Marketing Parameters consumed on checkout.
 * @param timestamp A date defining when the enrichment is occurring.
 */
class MarketingEnricher(
    private val marketingConfiguration: StoreProvider,
    private val persist: Boolean,
    private val timestamp: Long = Date().time
) :
    Interceptor {

    /**
     * Adds marketing data to the Avro schema 'base' object as a top level field.
     *
     * @param base The Avro schema base root node.
     * @return The base root node enriched with marketing data.
     */
    override fun intercept(base: JsonObject): JsonObject {
        val gsonFactory = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
        val payload =
            gsonFactory.fromJson(gsonFactory.toJson(marketingConfiguration.dataNode), JsonElement::class.java)

        // Expired parameters are deleted before the list is read, so they never reach the message.
        marketingConfiguration.database!!.parameterDao().deleteExpired(timestamp)
        val requestMarketingParameters = marketingConfiguration.database!!.parameterDao().getAll()

        // The cast throws if the payload is not a JSON object, and first() throws if it has no
        // entries. Only the first entry's key is used as the root.
        val marketingJsonObject = payload as JsonObject
        val root = marketingJsonObject.entrySet().first().key

        val jsonObject = marketingJsonObject.get(root) as JsonObject
        for ((paramName, paramValue) in requestMarketingParameters.map { Pair(it.schemaFieldName, it.persistedValue) }) {
            // Only fields already present under the root are filled. Stored parameters with no
            // matching field are skipped.
            if (jsonObject.has(paramName)) {
                SdkUtils.putJsonProperty(jsonObject, paramName, paramValue)
            }
        }

        // The target property is the lower-cased simple class name of dataNode. The payload is
        // written only when base already has that property, so no new top-level field is added.
        val dataNode =
            marketingConfiguration.dataNode?.let { it.javaClass.simpleName.toLowerCase() }
        if (dataNode != null && base.has(dataNode))
            SdkUtils.putJsonProperty(base, dataNode, payload)

        // With persist set, parameters marked consumeOnCheckout are removed after this message is
        // enriched, so each is used once.
        if (persist) {
            val proxyList = requestMarketingParameters.filter({ it.consumeOnCheckout })
            marketingConfiguration.database!!.parameterDao().removeAll(proxyList)
        }
        return base
    }
}
