package com.elvivik.giftregistry.binding

import android.content.Context

/**
 * Interface intended to represent data that needs to be resolved (e.g. localized) at runtime
 * based on a non-null Context to either a [String] or [CharSequence].
 */
interface Resolvable {

    /**
     * Resolve a [CharSequence] using the specified [Context].
     */
    fun resolve(context: Context): CharSequence?

    /**
     * Resolve a [String] using the specified [Context]. By default, returns the result of
     * [resolve] if it is a [String] or null otherwise.
     */
    fun resolveString(context: Context): String? {
        val charSequence = resolve(context)
        // A CharSequence that isn't a String, such as styled text or a StringBuilder, gives null
        // rather than being converted. CompositeText overrides this.
        return charSequence as? String
    }
}
