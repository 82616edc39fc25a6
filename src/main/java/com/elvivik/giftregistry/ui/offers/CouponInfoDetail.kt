/*
 * A CouponState carrying coupon detail and a registry id; the private metrics still count in
 * equals.
 */
package com.elvivik.giftregistry.ui.offers

import com.elvivik.gram.model.coupons.CouponDetail
import com.elvivik.gram.model.coupons.CouponMetrics

data class CouponInfoDetail(
    private val metrics: CouponMetrics,
    val couponDetail: CouponDetail,
    val alternateRegistryId: String
) : CouponState()
