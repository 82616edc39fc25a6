package com.elvivik.giftregistry.analytics.events

import com.elvivik.giftregistry.analytics.properties.CouponStatusProperty
import com.elvivik.giftregistry.analytics.properties.StoreIdProperty
import com.elvivik.giftregistry.event.EventData

/**
 * The user viewed the completion coupon.
 *
 * @property storeId The ID of the store
 * @property storeCouponStatus Status of the store coupon
 * @property onlineCouponStatus Status of the online coupon
 * @property daysUntilReady The number of days until the coupon is ready
 */
class ViewCompletionCouponEvent(private val storeId: StoreIdProperty,
                                private val storeCouponStatus: CouponStatusProperty,
                                private val onlineCouponStatus: CouponStatusProperty,
                                private val daysUntilReady: Int
) : EventData {

    override fun getName() = "View Completion Coupon"

    /**
     * Both statuses are the same property type, so fixed string keys keep them apart where their
     * names would clash. daysUntilReady is sent as a plain Int, not a property wrapper.
     */
    override fun getAttributes() = mapOf(
        storeId.name to storeId.value,
        "Store Coupon Status " to storeCouponStatus.value,
        "Online Coupon Status " to onlineCouponStatus.value,
        "Days Until Ready" to daysUntilReady
    )
}
