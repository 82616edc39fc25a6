/*
 * Contract for a registry's coupon data, keyed by registryId: a list of CouponDetail and one
 * CouponMetrics object, each failing with CouponException.
 */
package com.elvivik.gram.service

import com.elvivik.gram.error.coupons.CouponException
import com.elvivik.gram.model.coupons.CouponDetail
import com.elvivik.gram.model.coupons.CouponMetrics
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface CouponRepository {

    fun getCouponDetails(registryId: String): Single<Result<List<CouponDetail>, CouponException>>

    fun getCouponMetrics(registryId: String): Single<Result<CouponMetrics, CouponException>>
}
