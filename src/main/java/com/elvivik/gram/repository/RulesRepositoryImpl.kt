/*
 * Implements GuestFeedbackManager over the rules API: two calls ask whether a registry qualifies
 * for a screener, and a third records a guest's answer. The qualification calls return Maybe,
 * emitting a success Result with a transformed EthnioScreener only when the body says qualified
 * and carries response_details, and otherwise completing empty. Answer submission returns Single
 * and treats only HTTP 200 as success.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.rules.RulesApi
import com.elvivik.gram.api.rules.request.EthnioQualificationRequest
import com.elvivik.gram.api.rules.request.GuestResponseRequest
import com.elvivik.gram.api.rules.request.HomeFeedEthnioQualificationRequest
import com.elvivik.gram.error.rules.RulesException
import com.elvivik.gram.model.rules.EthnioScreener
import com.elvivik.gram.model.rules.transformers.EthnioScreenerTransformer
import com.elvivik.gram.result.Result
import com.elvivik.gram.service.GuestFeedbackManager

import io.reactivex.Maybe
import io.reactivex.Single

import java.net.HttpURLConnection

class RulesRepositoryImpl(private val rulesApi: RulesApi) : GuestFeedbackManager {

  override fun getEthnicityScreener(registryId: String): Maybe<Result<EthnioScreener, RulesException>> {
    // The request pairs the registry id with the fixed context "giftGuide"; the range variant
    // below sends paging values instead.
    return rulesApi.checkRuleQualification(EthnioQualificationRequest(registryId, "giftGuide"))
        .flatMapMaybe { response ->
          when {
            response.isSuccessful -> {
              // A successful response is assumed to have a body, and a null one makes the !! throw
              // inside flatMapMaybe, which the Maybe then emits as an error.
              val responseBody = response.body()!!
              when {
                // A screener is built only when the body reports qualification and has
                // response_details. Every other case, including an HTTP error, yields Maybe.empty() with
                // no argument, so no Result.failure is produced here.
                responseBody.qualification && responseBody.response_details != null -> Maybe.just(Result.success(EthnioScreenerTransformer.transform(responseBody)))
                else -> Maybe.empty()
              }
            }
            else -> Maybe.empty()
          }
        }
  }

  /**
   * The three paging values go into the home feed request unchanged and in the order given.
   */
  override fun getEthnicityScreenerForRange(registryId: String, maxRecommendations: Int, rowNumber: Int, maxRows: Int): Maybe<Result<EthnioScreener, RulesException>> {
    return rulesApi.checkHomeFeedRuleQualification(
        HomeFeedEthnioQualificationRequest(registryId, maxRecommendations, rowNumber, maxRows)
    ).flatMapMaybe { response ->
      when {
        response.isSuccessful -> {
          val responseBody = response.body()!!
          when {
            // This applies the same qualification and response_details check as
            // getEthnicityScreener, so an unqualified or detail-less body also completes empty.
            responseBody.qualification && responseBody.response_details != null -> Maybe.just(Result.success(EthnioScreenerTransformer.transform(responseBody)))
            else -> Maybe.empty()
          }
        }
        else -> Maybe.empty()
      }
    }
  }

  override fun submitScreenerAnswers(registryId: String, ruleName: String, guestResponse: String): Single<Result<String, RulesException>> {
    return rulesApi.recordGuestResponse(GuestResponseRequest(registryId, ruleName, guestResponse))
        .map { response ->
          when (response.code()) {
            // Any other code, including 201 or 204, becomes a failure with an empty
            // RulesException, and the body string is returned as-is.
            HttpURLConnection.HTTP_OK -> Result.success(response.body()!!)
            else -> Result.failure(RulesException())
          }
        }
  }
}
