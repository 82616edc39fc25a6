package com.elvivik.firefly.sdk.analytics.json

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Applies a mapped JsonObject over a source JsonObject.
 */
class JsonMerger {

    /**
     * Overrides the values of intoJSON with the values of the same name found in json.
     * @param json JsonObject whose objects get merged into the objects of the same name in intoJSON.
     * @param intoJSON JsonObject that is updated in place by the merge.
     * @return The updated intoJSON object.
     */
    fun mergeInto(json: JsonObject, intoJSON: JsonObject): JsonObject {
        return applyOverrides(json, intoJSON)
    }

    /**
     * Overrides the values of intoJson with the values of the same name found in json.
     * @param json JsonObject whose objects get merged into the objects of the same name in intoJson.
     * @param intoJson JsonObject that is updated in place by the merge.
     * @return The updated intoJson object.
     */
    fun applyOverrides(json: JsonObject, intoJson: JsonObject): JsonObject {
        // Only keys already in intoJson are visited, so keys found only in json are never added.
        for (key in intoJson.entrySet()) {
            // Keys for which get yields nothing leave the intoJson value unchanged.
            if (json.get(key.key) == null) continue
            var injectableJsonValue: JsonElement = json.get(key.key)
            // An override applies only when both values are JSON objects. For any other pair, intoJson
            // keeps its value.
            if (key.value.isJsonObject) {
                if (injectableJsonValue.isJsonObject) {
                    // Only inner keys present on both sides are replaced, and each is replaced
                    // whole. Deeper levels are not merged, and extra inner keys in json are
                    // dropped.
                    for (innerKey in key.value.asJsonObject.entrySet()) {
                        if (injectableJsonValue.asJsonObject.has(innerKey.key)) {
                            innerKey.setValue(
                                injectableJsonValue.asJsonObject.get(
                                    innerKey.key
                                )
                            )
                        }
                    }
                }

            }
        }
        // This is the same instance that was passed in, not a copy.
        return intoJson
    }


}
