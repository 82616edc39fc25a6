/*
 * Maps each offer display state to which panel shows; each value sets at most one flag true, and
 * EMPTY sets none.
 */
package com.elvivik.giftregistry.ui.offers

/**
 * couponDetailVisible is private, so code outside the enum can read only the other two flags.
 */
enum class OfferViewState(val inactiveVisible: Boolean, val countdownVisible: Boolean, private val couponDetailVisible: Boolean) {
    INACTIVE(inactiveVisible = true, countdownVisible = false, couponDetailVisible = false),
    COUNTDOWN(inactiveVisible = false, countdownVisible = true, couponDetailVisible = false),
    COUPON_DETAIL(inactiveVisible = false, countdownVisible = false, couponDetailVisible = true),
    EMPTY(inactiveVisible = false, countdownVisible = false, couponDetailVisible = false)
}
