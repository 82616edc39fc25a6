/*
 * Supplies a one-entry numeric property map counting a single tap of the view checklist button.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.analytics.events.NumberPropertyProvider

class ChecklistViewCountEvent : NumberPropertyProvider {
    /**
     * The count is always 1, and each call builds a new map.
     */
    override fun getProperties(): Map<String, Number> =
        mapOf("Number of View Checklist Button Taps" to 1)
}
