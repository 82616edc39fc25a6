/*
 * Turns an ItemChangeType constant into the label reported under "Signal Type".
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.edit_item.ItemChangeType

class SignalTypeProperty(private val signalType: ItemChangeType) : EventProperty {

    override val name: String
        get() = "Signal Type"

    /**
     * The when has no else branch, so a new ItemChangeType constant will not compile until it gets
     * a label here.
     */
    override val value: String
        get() = when (signalType) {
            ItemChangeType.ITEM_NOTE -> "Item Note"
            ItemChangeType.MOST_WANTED -> "Most Wanted"
        }
}
