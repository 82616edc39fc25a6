/*
 * Price text for display, with optional eyebrow labels and a regular price.
 */
package com.elvivik.giftregistry.data.model

data class DisplayPrice(
    val text: String,
    val isStorePrice: Boolean,
    val eyebrows: List<String> = emptyList(),
    val regularPriceText: String? = null
) {
    val hasEyebrows:Boolean = eyebrows.isNotEmpty()

    /**
     * Swaps each hyphen for "to" with no spaces added, so "$5-$9" becomes "$5to$9".
     */
    val formattedText:String = text.replace("-", "to")

    companion object {
        val empty:DisplayPrice
            get() = EMPTY

        private val EMPTY:DisplayPrice = DisplayPrice("",false)
    }
}
