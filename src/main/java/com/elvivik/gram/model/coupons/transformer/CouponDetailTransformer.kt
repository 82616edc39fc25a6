/*
 * Maps a coupon info response into a list of CouponDetail models, one per coupon record in the
 * registries and in the same order. Coupon type strings pass through CouponTypeTransformer and
 * each of the four date fields through DateTransformer.
 */
package com.elvivik.gram.model.coupons.transformer

import com.elvivik.gram.api.coupons.response.CouponInfoResponseWrapper
import com.elvivik.gram.model.coupons.CouponDetail
import com.elvivik.gram.model.grws.transformers.DateTransformer

/**
 * Transformer for creating a List<CouponDetail> object
 */
object CouponDetailTransformer {
    fun transform(from: CouponInfoResponseWrapper): List<CouponDetail> {
        // A null coupon list gives an empty result instead of failing.
        val couponDetails  = from.registries.coupons ?: emptyList()
        val list = mutableListOf<CouponDetail>()

        couponDetails.forEach {
            list.add(
                CouponDetail(
                    couponId = it.coupon_id,
                    couponType = CouponTypeTransformer.transform(it.coupon_type),
                    couponCode = it.coupon_code,
                    onlineCouponCode = it.onl_coupon_code,
                    issuedDate = DateTransformer.transform(it.issued_date),
                    expiryDate = DateTransformer.transform(it.expiry_date),
                    usageDate = DateTransformer.transform(it.usage_date),
                    onlineUsageDate = DateTransformer.transform(it.online_cpn_usage_date)
                )
            )
        }
        // The result holds as many entries as the input list, and duplicates are kept.
        return list
    }
}
