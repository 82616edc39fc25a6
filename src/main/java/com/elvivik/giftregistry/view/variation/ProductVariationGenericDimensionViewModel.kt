/*
 * A display model for one non-color variation cell that picks its text color from its state.
 */
package com.elvivik.giftregistry.view.variation

import com.elvivik.GuestRegistry.R

data class ProductVariationGenericDimensionViewModel(
        override val dimensionValue: String,
        override var selected: Boolean,
        override var available: Boolean,
        override val selectListener: (String) -> Unit) : VariationViewModel(dimensionValue, selected, available, selectListener) {

    /**
     * Selection wins over availability, so a selected cell that is also unavailable is still
     * green.
     */
    fun getColorResId(): Int = when {
        selected -> R.color.green
        available -> R.color.dark_gray
        else -> R.color.light_gray
    }
}
