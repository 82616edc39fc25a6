/*
 * Four coupon states; declaration order fixes each value's ordinal and comparison.
 */
package com.elvivik.giftregistry.ui.offers

enum class CouponState2 {
    NOT_READY,
    AVAILABLE,
    REDEEMED,
    EXPIRED
}
