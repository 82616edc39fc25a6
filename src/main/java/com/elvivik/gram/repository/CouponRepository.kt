/*
 * Fetches coupon metrics and coupon details for a registry through the coupons API. Each HTTP
 * response is wrapped in a Result, so callers get either a transformed model or a failure carrying
 * CouponException instead of the raw Response. Both methods use the same map step and keep no
 * state between calls.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.coupons.RegistryCouponsApi
import com.elvivik.gram.error.coupons.CouponException
import com.elvivik.gram.model.coupons.CouponDetail
import com.elvivik.gram.model.coupons.CouponMetrics
import com.elvivik.gram.model.coupons.transformer.CouponDetailTransformer
import com.elvivik.gram.model.coupons.transformer.CouponMetricsTransformer
import com.elvivik.gram.service.CouponRepository as RegistryCouponRepository
import com.elvivik.gram.result.Result
import io.reactivex.Single

class CouponRepository(private val couponsApi: RegistryCouponsApi) : RegistryCouponRepository {

    override fun getCouponMetrics(registryId: String): Single<Result<CouponMetrics, CouponException>> {
        // Any unsuccessful status becomes a plain CouponException with no message. The body is
        // read and transformed only when the response is successful.
        return couponsApi.couponMetrics(registryId)
            .map { response ->
                if(response.isSuccessful) {
                    Result.factory.success(CouponMetricsTransformer.transform(response.body()!!))
                } else {
                    Result.factory.failure(CouponException())
                }
            }
    }

    override fun getCouponDetails(registryId: String): Single<Result<List<CouponDetail>, CouponException>> {
        // Same shape as getCouponMetrics, but CouponDetailTransformer turns the body into a list
        // of CouponDetail.
        return couponsApi.couponInfo(registryId)
            .map { response ->
                if(response.isSuccessful) {
                    Result.factory.success(CouponDetailTransformer.transform(response.body()!!))
                } else {
                    Result.factory.failure(CouponException())
                }
            }
    }
}
