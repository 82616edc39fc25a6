/*
 * Groups a registry's coupon list and total count; either may be null.
 */
package com.elvivik.gram.api.coupons.response

data class CouponInfoResponse(
    val registry_id: String,
    val coupons: List<CouponDetailResponse>?,
    val total_coupon_count: Int?
)
