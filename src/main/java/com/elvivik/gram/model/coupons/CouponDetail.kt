package com.elvivik.gram.model.coupons

import org.threeten.bp.f

/**
 * class containing details about a given coupon
 */
data class CouponDetail(
    val couponId: String,
    val couponType: CouponType,
    val couponCode: String?,
    val onlineCouponCode: String,
    val issuedDate: f?,
    val expiryDate: f?,
    val usageDate: f?,
    val onlineUsageDate: f?
)
