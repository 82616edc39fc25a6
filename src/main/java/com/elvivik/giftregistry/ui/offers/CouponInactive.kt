/*
 * A coupon state variant, named inactive, that carries the coupon's metrics.
 */
package com.elvivik.giftregistry.ui.offers

import com.elvivik.gram.model.coupons.CouponMetrics

data class CouponInactive(val metrics: CouponMetrics) : CouponState()
