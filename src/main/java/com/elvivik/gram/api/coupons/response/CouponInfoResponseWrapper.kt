/*
 * Wraps one coupon info record under a single registries field.
 */
package com.elvivik.gram.api.coupons.response

data class CouponInfoResponseWrapper(
    val registries: CouponInfoResponse
)
