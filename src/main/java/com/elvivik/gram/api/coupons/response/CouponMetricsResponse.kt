/*
 * Carries a registry's new and total coupon counts; countdown days may be null.
 */
package com.elvivik.gram.api.coupons.response

data class CouponMetricsResponse(
    val registry_id: String,
    val new_coupon_count: Int,
    val total_coupon_count: Int,
    val coupon_countdown_days: Int?
)
