package com.elvivik.giftregistry.analytics.events.properties

import com.elvivik.giftregistry.analytics.properties.CouponStatusProperty

/**
 * The coupon property is the coupon status property.
 */
typealias CouponProperty = CouponStatusProperty
