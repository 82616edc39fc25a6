/*
 * Wraps one coupon metrics record under a single registries field.
 */
package com.elvivik.gram.api.coupons.response

data class CouponMetricsResponseWrapper(
    val registries: CouponMetricsResponse
)
