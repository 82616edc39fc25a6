package com.elvivik.giftregistry.view.variation

import com.elvivik.gram.model.product.ColorVariation
import com.elvivik.gram.model.product.ProductVariation
import io.reactivex.subjects.PublishSubject

/**
 * Null colorVariation falls back to product images; null variationSelectionObserver means no
 * VariationSelectionState is emitted; excluded TCINs count as unavailable.
 */
data class ProductVariationViewModel(
        val productVariation: ProductVariation,
        val colorVariation: List<ColorVariation>?,
        val variationSelectionObserver: PublishSubject<VariationSelectionState>?,
        val excludedTcinList: List<String> = emptyList()
)
