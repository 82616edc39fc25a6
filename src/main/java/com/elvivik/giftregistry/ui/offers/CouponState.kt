/*
 * Root of the coupon state hierarchy; the subclasses shown carry coupon metrics.
 */
package com.elvivik.giftregistry.ui.offers

sealed class CouponState
