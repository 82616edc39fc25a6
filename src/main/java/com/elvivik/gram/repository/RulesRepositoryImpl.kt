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

import io.reactivex.j_2
import io.reactivex.t

import java.net.HttpURLConnection

class RulesRepositoryImpl(private val rulesApi: RulesApi) : GuestFeedbackManager {

  /**
   * The rule context sent with every request from this method is the fixed value "giftGuide".
   */
  override fun getEthnicityScreener(registryId: String): j_2<Result<EthnioScreener, RulesException>> {
    return rulesApi.checkRuleQualification(EthnioQualificationRequest(registryId, "giftGuide"))
        .b { response ->
          when {
            response.isSuccessful -> {
              val responseBody = response.body()
              when {
                // A screener is built only when the body reports qualification and has
                // response_details. Every other case, including an HTTP error, yields j_2.a() with
                // no argument, so no Result.failure is produced here.
                responseBody.qualification && responseBody.response_details != null -> j_2.a(Result.success(EthnioScreenerTransformer.transform(responseBody)))
                else -> j_2.a()
              }
            }
            else -> j_2.a()
          }
        }
  }

  override fun getEthnicityScreenerForRange(registryId: String, maxRecommendations: Int, rowNumber: Int, maxRows: Int): j_2<Result<EthnioScreener, RulesException>> {
    return rulesApi.checkHomeFeedRuleQualification(
        HomeFeedEthnioQualificationRequest(registryId, maxRecommendations, rowNumber, maxRows)
    ).b { response ->
      when {
        response.isSuccessful -> {
          val responseBody = response.body()
          when {
            // Same qualification rule as getEthnicityScreener, applied to the home-feed request.
            responseBody.qualification && responseBody.response_details != null -> j_2.a(Result.success(EthnioScreenerTransformer.transform(responseBody)))
            else -> j_2.a()
          }
        }
        else -> j_2.a()
      }
    }
  }

  override fun submitScreenerAnswers(registryId: String, ruleName: String, guestResponse: String): t<Result<String, RulesException>> {
    return rulesApi.recordGuestResponse(GuestResponseRequest(registryId, ruleName, guestResponse))
        .d { response ->
          when (response.code()) {
            // Only 200 counts as success; any other code, including other 2xx codes, becomes a
            // RulesException.
            HttpURLConnection.HTTP_OK -> Result.success(response.body())
            else -> Result.failure(RulesException())
          }
        }
  }
}
