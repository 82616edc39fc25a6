package com.elvivik.a.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTreeMapper

/**
 * Decodes this json value into a value of the loader's type, using a new mapper.
 *
 * @param loader A loader for the type.
 *
 * @return The decoded type.
 */
public fun <T> JsonElement.decodeFromJsonElement(loader: KSerializer<T>): T {
    // Throws ClassCastException when the receiver is not also a JsonObject.
    return JsonTreeMapper().readTree(this as kotlinx.serialization.json.JsonObject, loader)
}
