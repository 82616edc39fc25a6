/*
 * Contract, implemented by ExternalItemsRepositoryImpl, for listing a registry's external items
 * and updating one by item id and profileId, reporting errors as ExternalItemsException inside
 * Result.
 */
package com.elvivik.gram.service

import com.elvivik.gram.api.externalitems.request.UpdateExternalItemRequest
import com.elvivik.gram.error.ExternalItemsException
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface ExternalItemsManager {
    fun getExternalItems(registryId: String): Single<Result<List<ExternalItem>, ExternalItemsException>>
    fun updateExternalItem(
        itemId: Int,
        profileId: String,
        request: UpdateExternalItemRequest
    ): Single<Result<ExternalItem, ExternalItemsException>>
}
