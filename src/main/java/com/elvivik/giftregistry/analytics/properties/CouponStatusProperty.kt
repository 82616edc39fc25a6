package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.offers.CouponState2

class CouponStatusProperty(private val couponStatus: CouponState2) : EventProperty {

    override val name: String
        get() = "Coupon Status"

    /**
     * The when is exhaustive, so a new CouponState2 constant must be given a title-cased label
     * here before this compiles.
     */
    override val value: String
        get() = when (couponStatus) {
            CouponState2.NOT_READY -> "Not Ready"
            CouponState2.AVAILABLE -> "Available"
            CouponState2.REDEEMED -> "Redeemed"
            CouponState2.EXPIRED -> "Expired"
        }
}
