/*
 * Declares two GET calls against the coupon endpoint, both keyed by registry id and sending a JSON
 * content type.
 */
package com.elvivik.gram.api.coupons

import com.elvivik.gram.api.coupons.response.CouponInfoResponseWrapper
import com.elvivik.gram.api.coupons.response.CouponMetricsResponseWrapper

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RegistryCouponsApi {
    companion object {
        /**
         * This path is relative, so it is appended to the coupon base URL, giving for example
         * registry_coupons/v1/metrics/{registryId}.
         */
        private const val BASE_PATH = "registry_coupons/v1"
    }

    /**
     * Wrapping the body in Response means an HTTP error status still arrives as a success, with
     * the status code readable. Only network or conversion failures signal an error.
     */
    @Headers("Content-Type: application/json")
    @GET("$BASE_PATH/metrics/{registryId}")
    fun couponMetrics(@Path("registryId") registryId: String): Single<Response<CouponMetricsResponseWrapper>>

    @Headers("Content-Type: application/json")
    @GET("$BASE_PATH/{registryId}")
    fun couponInfo(@Path("registryId") registryId: String): Single<Response<CouponInfoResponseWrapper>>
}
