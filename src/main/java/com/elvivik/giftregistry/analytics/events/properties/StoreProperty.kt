package com.elvivik.giftregistry.analytics.events.properties

import com.elvivik.giftregistry.analytics.properties.StoreIdProperty

/**
 * The store property is the store id property.
 */
typealias StoreProperty = StoreIdProperty
