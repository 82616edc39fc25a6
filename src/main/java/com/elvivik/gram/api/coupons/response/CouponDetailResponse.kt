/*
 * Holds one coupon's details, with dates kept as strings; coupon code, usage date and online usage
 * date may be null.
 */
package com.elvivik.gram.api.coupons.response

data class CouponDetailResponse(
    val coupon_id: String,
    val coupon_code: String?,
    val coupon_type: String,
    val issued_date: String,
    val expiry_date: String,
    val onl_coupon_code: String,
    val usage_date: String?,
    val online_cpn_usage_date: String?
)
