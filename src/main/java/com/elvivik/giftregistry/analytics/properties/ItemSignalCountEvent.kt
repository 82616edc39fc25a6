/*
 * Holds an item signal count with its fixed label and implements no interface.
 */
package com.elvivik.giftregistry.analytics.properties

class ItemSignalCountEvent(val quantity: Number) {

    val name: String
        get() = "Number of Item Signals Added"
}
