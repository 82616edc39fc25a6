/*
 * Declares the Retrofit POST endpoints of the rules service under one relative base path. Both
 * qualification calls share one path and decode into EthnioQualificationResponse, while
 * recordGuestResponse reads a plain string body. Wrapping results in Response lets callers check
 * the HTTP status rather than getting a non-2xx reply as a Single error.
 */
package com.elvivik.gram.api.rules

import com.elvivik.gram.api.rules.request.EthnioQualificationRequest
import com.elvivik.gram.api.rules.request.GuestResponseRequest
import com.elvivik.gram.api.rules.request.HomeFeedEthnioQualificationRequest
import com.elvivik.gram.api.rules.response.EthnioQualificationResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

//Retrofit interface of the Rules API
interface RulesApi {
    companion object {
        /**
         * Has no leading slash, so Retrofit adds it to the base URL's path.
         */
        private const val BASE_PATH = "digital_business_rules/v1/registry"
    }

    @Headers("X-GiftRegistryAndroid-RequireToken: NONE")
    @POST("$BASE_PATH/rule_qualifications")
    fun checkRuleQualification(@Body request: EthnioQualificationRequest): Single<Response<EthnioQualificationResponse>>

    /**
     * Same path as checkRuleQualification, but the body also carries the tap, scroll and page-view
     * counts, and rule_name is fixed to "homeFeed".
     */
    @Headers("X-GiftRegistryAndroid-RequireToken: NONE")
    @POST("$BASE_PATH/rule_qualifications")
    fun checkHomeFeedRuleQualification(@Body request: HomeFeedEthnioQualificationRequest): Single<Response<EthnioQualificationResponse>>

    @Headers("X-GiftRegistryAndroid-RequireToken: L")
    @POST("$BASE_PATH/rule_responses")
    fun recordGuestResponse(@Body request: GuestResponseRequest): Single<Response<String>>
}
