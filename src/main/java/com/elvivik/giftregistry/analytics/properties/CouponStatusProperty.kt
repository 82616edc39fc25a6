package com.elvivik.giftregistry.analytics.properties

import com.elvivik.giftregistry.event.EventProperty
import com.elvivik.giftregistry.ui.offers.CouponStatus

class CouponStatusProperty(private val couponStatus: CouponStatus) : EventProperty {

    override val name: String
        get() = "Coupon Status"

    /**
     * The when is exhaustive, so a new CouponStatus constant must be given a title-cased label
     * here before this compiles.
     */
    override val value: String
        get() = when (couponStatus) {
            CouponStatus.NOT_READY -> "Not Ready"
            CouponStatus.AVAILABLE -> "Available"
            CouponStatus.REDEEMED -> "Redeemed"
            CouponStatus.EXPIRED -> "Expired"
        }
}
