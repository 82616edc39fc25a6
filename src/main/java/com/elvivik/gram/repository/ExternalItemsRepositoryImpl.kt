/*
 * Implements ExternalItemsManager over ExternalItemsApi by mapping each HTTP response into the
 * app's Result. A successful body is turned into ExternalItem models through
 * ExternalItemTransformer, and any non-successful response becomes a failure holding a new
 * ExternalItemsException, with no detail from the response.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.externalitems.ExternalItemsApi
import com.elvivik.gram.api.externalitems.request.UpdateExternalItemRequest
import com.elvivik.gram.error.ExternalItemsException
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.model.externalitem.transformers.ExternalItemTransformer
import com.elvivik.gram.result.Result
import com.elvivik.gram.service.ExternalItemsManager
import io.reactivex.Single

internal class ExternalItemsRepositoryImpl(
    private val externalItemsApi: ExternalItemsApi
) : ExternalItemsManager {

    override fun getExternalItems(registryId: String): Single<Result<List<ExternalItem>, ExternalItemsException>> {
        return externalItemsApi.getExternalItems(registryId).map {
            // isSuccessful covers 2xx codes only; if a successful reply has no body, checkNotNull
            // throws inside map, so the Single ends with an error rather than a failure Result.
            if (it.isSuccessful) {
                // Items that fail to transform are logged and skipped
                val items = checkNotNull(it.body())
                    .mapNotNull { externalItem ->
                        try {
                            ExternalItemTransformer.transform(externalItem)
                        } catch (e: Exception) {
                            timber.log.Timber.d("Failed to parse external item: $externalItem")
                            // Returning null lets mapNotNull drop this item, so a body of three
                            // items with one bad one yields a success list of two.
                            null
                        }
                    }
                Result.success(items)
            } else {
                Result.failure(ExternalItemsException())
            }
        }
    }

    override fun updateExternalItem(
        itemId: Int,
        profileId: String,
        request: UpdateExternalItemRequest
    ): Single<Result<ExternalItem, ExternalItemsException>> {
        return externalItemsApi.updateExternalItem(itemId, profileId, request).map {
            if (it.isSuccessful) {
                // Unlike the list call, a transform exception here is not caught, so it ends the
                // Single with an error instead of Result.failure.
                val item = ExternalItemTransformer.transform(checkNotNull(it.body()))
                Result.success(item)
            } else {
                Result.failure(ExternalItemsException())
            }
        }
    }
}
