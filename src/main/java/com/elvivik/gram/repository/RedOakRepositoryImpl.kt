/*
 * Fetches the category page for a registry type from ContentPageService and turns it into a Result
 * holding a list of CategoryNode. Success checks and parsing are left to RedOakResponseHandler,
 * with CategoryPageTransformer as the converter.
 */
package com.elvivik.gram.repository

import com.google.gson.Gson
import com.elvivik.gram.api.redoak.ContentPageService
import com.elvivik.gram.error.redoak.RedOakException
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.model.browse.transformers.CategoryPageTransformer
import com.elvivik.gram.result.RedOakResponseHandler
import com.elvivik.gram.result.Result
import com.elvivik.gram.service.RedOakRepository
import io.reactivex.Single

internal class RedOakRepositoryImpl(
    gson: Gson,
    private val redOakApi: ContentPageService
) : RedOakRepository {

    /**
     * Built once from the injected Gson and reused for every response.
     */
    private val responseParser = RedOakResponseHandler(gson)

    override fun getCategories(registryType: String): Single<Result<List<CategoryNode>, RedOakException>> =
        redOakApi.getCategoryPage(registryType)
            .map { response ->
                responseParser.parseResponse(response, CategoryPageTransformer::transform)
            }
}
