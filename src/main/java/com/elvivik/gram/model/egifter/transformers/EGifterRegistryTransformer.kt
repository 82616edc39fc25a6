package com.elvivik.gram.model.egifter.transformers

import com.elvivik.gram.api.egifter.response.EGifterItemResponse
import com.elvivik.gram.model.egifter.EGifterItem

internal object EGifterRegistryTransformer {
    /**
     * Transforms a [List<EGifterItemResponse>] into a [List<EGifterItem>].

     * **Preconditions**

     *
     * * Assumes the same order of objects in a [List<EGifterItemResponse>] to be the same for a model
     */
    fun transform(from: List<EGifterItemResponse>?): List<EGifterItem> {
        // A null response yields an empty list rather than failing.
        if (from == null) {
            return emptyList()
        }
        val egifterItemList: MutableList<EGifterItem> = mutableListOf()
        // Builds one item per response and keeps the input order; productItemId becomes itemId.
        from.forEach { eGifterItemResponse ->
            egifterItemList.add(EGifterItem(eGifterItemResponse.ProductItemId,
                    eGifterItemResponse.RegistrySequenceId, eGifterItemResponse.TotalCollected,
                    eGifterItemResponse.PercentComplete))
        }
        return egifterItemList
    }
}
