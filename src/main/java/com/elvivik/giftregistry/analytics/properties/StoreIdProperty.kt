/*
 * Reports a store id string unchanged under "Store ID". An empty id stays empty.
 */
package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty

class StoreIdProperty(private val storeId: String) : EventProperty {

    override val name: String
        get() = "Store ID"

    override val value: String
        get() = storeId
}
