/*
 * Bundles a profile id, registry, item and a delay in milliseconds into a single value object.
 */
package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.model.grws.RegistryDetail
import com.elvivik.gram.model.grws.RegistryItem

data class DeleteItemRequestParams(
        val profileId: String,
        val registryDetail: RegistryDetail,
        val registryItem: RegistryItem,
        val deleteDelayMs: Long
)
