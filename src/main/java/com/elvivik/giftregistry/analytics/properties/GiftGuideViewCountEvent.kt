/*
 * Holds a gift guide view count with its fixed label and implements no interface.
 */
package com.elvivik.giftregistry.analytics.properties

class GiftGuideViewCountEvent(val quantity: Number) {

    val name: String
        get() = "Number of Gift Guide Views"
}
