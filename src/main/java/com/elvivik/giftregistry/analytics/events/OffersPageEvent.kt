package com.elvivik.giftregistry.analytics.events

/**
 * The offers page event is the completion coupon view event.
 */
typealias OffersPageEvent = ViewCompletionCouponEvent
