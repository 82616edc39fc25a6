/*
 * Retrofit GET that sends the search text as q beside a fixed category filter in the path; the
 * adapter's Result holds either the response or the call's error.
 */
package com.elvivik.gram.api.typehead

import com.elvivik.gram.api.typehead.response.TypeAheadSuggestion
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface TypeAheadApi {

    @GET("autocomplete/TypeAheadSearch?ctgryVal=0|ALL|matchallpartial|all+categories")
    fun search(@Query("q") query: String): Single<Result<List<TypeAheadSuggestion>>>
}
