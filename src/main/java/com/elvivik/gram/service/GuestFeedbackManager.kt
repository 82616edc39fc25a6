/*
 * Contract for a feedback screener: fetching an EthnioScreener for a registry, optionally narrowed
 * by range, percentage and experiment variant, and submitting answers. The fetches return Maybe,
 * so they may complete with no value, while submission always returns a Single.
 */
package com.elvivik.gram.service

import com.elvivik.gram.error.rules.RulesException
import com.elvivik.gram.model.rules.EthnioScreener
import com.elvivik.gram.result.Result
import io.reactivex.Single
import io.reactivex.Maybe

interface GuestFeedbackManager {
    fun getEthnicityScreener(registryId: String): Maybe<Result<EthnioScreener, RulesException>>
    fun getEthnicityScreenerForRange(registryId: String, range: Int, percentageAsian: Int, experimentVariant: Int):
            Maybe<Result<EthnioScreener, RulesException>>
    fun submitScreenerAnswers(hashedCohort: String, screenerId: String, screenerAnswers: String):
            Single<Result<String, RulesException>>
}
