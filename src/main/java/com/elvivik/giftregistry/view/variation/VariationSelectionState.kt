package com.elvivik.giftregistry.view.variation

import com.elvivik.gram.model.product.ProductDetail

/**
 * What the variation picker emits: the value chosen per dimension name, and the products that
 * match all of them.
 */
data class VariationSelectionState(val selections: Map<String, String>, val products: Set<ProductDetail>) {
    val attributes: Map<String, String>
        get() = selections

    val selectedAttributes: Map<String, String>
        get() = selections

    val matchingProducts: Set<ProductDetail>
        get() = products
}
