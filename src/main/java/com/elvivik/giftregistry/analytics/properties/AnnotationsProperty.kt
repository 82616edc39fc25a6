/*
 * Reports a list of annotation strings as one bracketed, comma-separated value.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class AnnotationsProperty(private val annotations: List<String>) : EventProperty {

    override val name: String
        get() = "Annotations"

    /**
     * For example ["a", "b"] gives "[a, b]", and an empty list gives "[]".
     */
    override val value: String
        get() = annotations.joinToString(", ", "[", "]")
}
