/*
 * Turns a qualification response into an EthnioScreener, copying rule_name unchanged.
 */
package com.elvivik.gram.model.rules.transformers

import com.elvivik.gram.api.rules.response.EthnioQualificationResponse
import com.elvivik.gram.model.rules.EthnioScreener

object EthnioScreenerTransformer {

  fun transform(from: EthnioQualificationResponse) : EthnioScreener {
    val response = from.response_details
    // When response_details is null, or any one of its fields is null, that field becomes an empty
    // string.
    return EthnioScreener(from.rule_name,
                          response?.title ?: "",
                          response?.subtitle ?: "",
                          response?.body ?: "",
                          response?.url ?: "")
  }
}
