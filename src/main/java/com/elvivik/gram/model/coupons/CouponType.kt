package com.elvivik.gram.model.coupons

/**
 * Enum which represents different CouponTypes
 */
enum class CouponType {
    BCC,
    BE,
    AE,
    FF,
    /**
     * Fallback for any coupon type string CouponTypeTransformer does not recognise.
     */
    UNKNOWN
}
