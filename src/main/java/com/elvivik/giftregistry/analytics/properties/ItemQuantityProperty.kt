/*
 * Reports a public Int quantity as decimal text, so 3 gives "3" and -1 gives "-1".
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class ItemQuantityProperty(val quantity: Int) : EventProperty {

    override val name: String
        get() = "Item Quantity"

    override val value: String
        get() = quantity.toString()
}
