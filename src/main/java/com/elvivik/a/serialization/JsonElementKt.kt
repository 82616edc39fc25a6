package com.elvivik.a.serialization

import kotlinx.serialization.f
import kotlinx.serialization.json.j
import kotlinx.serialization.json.m

/**
 * Decodes this json value into a value of the loader's type, using a new mapper.
 *
 * @param loader A loader for the type.
 *
 * @return The decoded type.
 */
public fun <T> j.decodeFromJsonElement(loader: f<T>): T {
    // Throws ClassCastException when the receiver is not also a json.f instance.
    return m().a(this as kotlinx.serialization.json.f, loader)
}
