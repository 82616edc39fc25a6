/*
 * Maps a raw coupon type string to CouponType by exact, case-sensitive match.
 */
package com.elvivik.gram.model.coupons.transformer

import com.elvivik.gram.model.coupons.CouponType

/**
 * CouponType transformer
 */
object CouponTypeTransformer {
    /**
     * Any other string, such as "bcc", maps to UNKNOWN.
     */
    fun transform(from: String): CouponType = when (from) {
        "BCC" -> CouponType.BCC
        "BE" -> CouponType.BE
        "AE" -> CouponType.AE
        "FF" -> CouponType.FF
        else -> CouponType.UNKNOWN
    }
}
