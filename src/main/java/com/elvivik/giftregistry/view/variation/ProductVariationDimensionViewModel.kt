package com.elvivik.giftregistry.view.variation

import com.elvivik.giftregistry.binding.ResourceText

/**
 * Product Variation dimension is the list of a series of cell attributes for a given type. For example, Color,
 * Size, Length can be dimensions and cell attributes can be Red, Blue, Green, 8.5, 9, 9.5, 30in and 36in.
 */

data class ProductVariationDimensionViewModel(
        val dimensionName: ResourceText,
        var dimensionSelection: ResourceText,
        val dimensionCellViewModel: List<VariationViewModel>
)
