/*
 * A coupon state variant, named countdown, that carries the coupon's metrics.
 */
package com.elvivik.giftregistry.ui.offers

import com.elvivik.gram.model.coupons.CouponMetrics

data class CouponCountdown(val metrics: CouponMetrics) : CouponState()
