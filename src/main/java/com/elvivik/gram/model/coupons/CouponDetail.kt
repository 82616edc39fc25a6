package com.elvivik.gram.model.coupons

import org.threeten.bp.LocalDate

/**
 * class containing details about a given coupon
 */
data class CouponDetail(
    val couponId: String,
    val couponType: CouponType,
    val couponCode: String?,
    val onlineCouponCode: String,
    val issuedDate: LocalDate?,
    val expiryDate: LocalDate?,
    val usageDate: LocalDate?,
    val onlineUsageDate: LocalDate?
)
