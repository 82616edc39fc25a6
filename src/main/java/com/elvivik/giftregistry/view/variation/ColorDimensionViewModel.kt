/*
 * Carries the data for one color cell: the dimension value, the variation and swatch image URLs,
 * mutable selected and available flags, and the listener that is called with a value. selected and
 * available are redeclared here with their own backing fields, initialised from the constructor
 * arguments. equals and hashCode cover all six properties, including the listener.
 */
package com.elvivik.giftregistry.view.variation

/**
 * Value object for a color dimension cell
 */
class ColorDimensionViewModel(
    override val dimensionValue: String,
    val variationImageUrl: String,
    val swatchImageUrl: String,
    selected: Boolean,
    available: Boolean,
    override val selectListener: (String) -> Unit
) : VariationViewModel(dimensionValue, selected, available, selectListener) {

    /**
     * Example: unselected and available gives true; selected or unavailable gives false.
     */
    val isSelectable: Boolean
        get() = !selected && available

    override var selected: Boolean = selected

    override var available: Boolean = available

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ColorDimensionViewModel) {
            return false
        }

        return dimensionValue == other.dimensionValue &&
            variationImageUrl == other.variationImageUrl &&
            swatchImageUrl == other.swatchImageUrl &&
            selected == other.selected &&
            available == other.available &&
            selectListener == other.selectListener
    }

    /**
     * Uses the 31 multiplier over the same fields as equals, with booleans folded in as 1 or 0, so
     * equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = dimensionValue.hashCode()
        result = 31 * result + variationImageUrl.hashCode()
        result = 31 * result + swatchImageUrl.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (if (available) 1 else 0)
        result = 31 * result + selectListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductVariationColorDimensionViewModel(" +
            "dimensionValue=$dimensionValue, " +
            "variationImageUrl=$variationImageUrl, " +
            "swatchImageUrl=$swatchImageUrl, " +
            "selected=$selected, " +
            "available=$available, " +
            "selectListener=$selectListener)"
    }
}
