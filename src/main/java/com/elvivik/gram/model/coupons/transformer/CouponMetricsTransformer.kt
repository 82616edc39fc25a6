/*
 * Copies the registry totals from a coupon metrics response into a CouponMetrics model without
 * converting them.
 */
package com.elvivik.gram.model.coupons.transformer

import com.elvivik.gram.api.coupons.response.CouponMetricsResponseWrapper
import com.elvivik.gram.model.coupons.CouponMetrics

/**
 * Transformer for creating a CouponMetrics object
 */
object CouponMetricsTransformer {
    fun transform(from: CouponMetricsResponseWrapper): CouponMetrics {
        // A null countdown value stays null in the model.
        return CouponMetrics(
            totalCouponCount = from.registries.total_coupon_count,
            couponCountDownDays = from.registries.coupon_countdown_days
        )
    }
}
