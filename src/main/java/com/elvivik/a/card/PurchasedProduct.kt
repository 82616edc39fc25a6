package com.elvivik.a.card

/**
 * Data class, so equality and copy() cover all three fields.
 */
data class PurchasedProduct(
    /**
     * Sequence id of the item
     */
    val item_sequence_id: Int,

    /**
     * Url of the product's image
     */
    val imageUrl: String,

    /**
     * Days since the product was purchased
     */
    val daysSincePurchase: Int
)
