/*
 * Reports an item note string unchanged under "Item Note". An empty note stays empty.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class ItemNoteProperty(private val note: String) : EventProperty {

    override val name: String
        get() = "Item Note"

    override val value: String
        get() = note
}
