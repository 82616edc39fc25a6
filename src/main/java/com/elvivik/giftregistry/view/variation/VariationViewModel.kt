/*
 * Base for variation cell models. Its derived properties pick drawables and a content description
 * from the selected and available flags, and selected takes precedence over availability.
 */
package com.elvivik.giftregistry.view.variation

import com.elvivik.GuestRegistry.R

/**
 * Value object for a variation cell
 */
sealed class VariationViewModel(
    open val dimensionValue: String,
    open var selected: Boolean,
    open var available: Boolean,
    open val selectListener: (String) -> Unit
) {
    val backgroundResId: Int
        get() = if (selected) R.drawable.variation_selected_background else R.drawable.variation_default_background

    val iconRes: Int
        get() = when {
            selected -> R.drawable.ic_variation_selected
            available -> R.drawable.ic_variation_unselected
            else -> R.drawable.ic_variation_unavailable
        }

    /**
     * Gives 0 for a cell that is available and unselected.
     */
    val contentDescriptionRes: Int
        get() = when {
            selected -> R.string.cd_pdp_variation_selected
            !available -> R.string.cd_pdp_variation_unavailable
            else -> 0
        }
}
