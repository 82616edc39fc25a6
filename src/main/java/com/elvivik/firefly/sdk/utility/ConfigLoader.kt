/*
 * Builds SDK configurations from the asset file firefly.properties. loadConfigs loads the file
 * through SdkUtils.loadProperties, collects the ids with extractConfigIds, then builds one
 * DefaultSdkConfig per id with createConfig.
 */
package com.elvivik.firefly.sdk.utility

import android.content.Context

import java.util.HashSet
import java.util.Properties

object ConfigLoader {
    fun loadConfigs(context: Context): List<SdkConfig>? {
        val properties = SdkUtils.loadProperties(context, "firefly.properties")

        return extractConfigIds(properties)?.map { createConfig(properties, it) }
    }


    /**
     * Each id is the key text before its first dot, and the set drops duplicates, so "a.apiKey"
     * and "a.url" give one id "a". A key with no dot counts whole as its own id.
     */
    internal fun extractConfigIds(properties: Properties): Set<String> {
        val configIds = HashSet<String>()
        properties.keys.forEach { key ->
            configIds.add(key.toString().substringBefore('.'))
        }
        return configIds
    }

    /**
     * A system property "firefly.<id>.url" overrides the file's url. A missing batch or store
     * limit becomes null. "<id>.guestFacing" must exist or the !! throws, and a non-numeric limit
     * makes toInt throw.
     */
    internal fun createConfig(properties: Properties, id: String): SdkConfig {
        return DefaultSdkConfig(
                properties.getProperty("$id.apiKey"),
                properties.getProperty("$id.contentType"),
                java.lang.Boolean.parseBoolean(properties.getProperty("$id.guestFacing")!!),
                id,
                properties.getProperty("$id.schemaId"),
                System.getProperty("firefly.$id.url", properties.getProperty("$id.url")),
                if (properties.containsKey("$id.minBatchSize"))

                    properties.getProperty("$id.minBatchSize")?.toInt()
                else null,
                if (properties.containsKey("$id.maxBatchSize"))
                    properties.getProperty("$id.maxBatchSize")?.toInt()
                else null,
                if (properties.containsKey("$id.maxEventsToStore"))
                    properties.getProperty("$id.maxEventsToStore")?.toInt()
                else null
        )
    }
}
