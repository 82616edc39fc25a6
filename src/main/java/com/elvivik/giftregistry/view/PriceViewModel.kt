/*
 * Turns a product's price into what a price view shows: two price texts, a text color, and
 * optional subtitle, registry-price and store-price lines. TargetPriceViewModel derives these from
 * a DisplayPrice and an optional store name, while ExternalItemPriceViewModel and
 * EmptyPriceViewModel are singletons with one fixed text in both slots and dark gray color.
 */
package com.elvivik.giftregistry.view

import android.support.annotation.ColorRes
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.DisplayPrice

sealed class PriceViewModel {

    abstract val primaryPrice: ResourceText

    abstract val secondaryPrice: ResourceText

    @get:ColorRes
    abstract val textColor: Int

    /**
     * These defaults mean no subtitle, registry price or store price unless a subclass overrides
     * them.
     */
    open val subtitle: String? = null

    open val hasSubtitle: Boolean = false

    open val registryPrice: ResourceText? = null

    open val hasRegistryPrice: Boolean = false

    open val storePrice: ResourceText? = null

    data class TargetPriceViewModel(
            private val displayPrice: DisplayPrice,
            private val storeName: String? = null
    ) : PriceViewModel() {
        /**
         * The empty price is matched by equality and shows the unavailable message instead of its own text,
         * in both price slots.
         */
        override val primaryPrice = when (displayPrice) {
            DisplayPrice.empty -> ResourceText(R.string.price_unavailable)
            else -> ResourceText(displayPrice.text)
        }

        override val secondaryPrice = when (displayPrice) {
            DisplayPrice.empty -> ResourceText(R.string.price_unavailable)
            else -> ResourceText(displayPrice.formattedText)
        }

        /**
         * Dark gray when the text exactly matches either fixed message, case-sensitively, or the
         * price has no eyebrows; otherwise red.
         */
        override val textColor: Int =
                if (displayPrice.text == "See low price in registry" ||
                        displayPrice.text == "see store for price" ||
                        !displayPrice.hasEyebrows) {
                    R.color.dark_gray
                } else {
                    R.color.bullseye_red
                }

        /**
         * An empty eyebrow list yields an empty string, so hasSubtitle becomes false.
         */
        override val subtitle: String = displayPrice.eyebrows.joinToString(" ")

        /**
         * Shown only when eyebrows exist and a regular price is known.
         */
        override val registryPrice: ResourceText? = if (displayPrice.hasEyebrows && displayPrice.regularPriceText != null) {
            ResourceText(R.string.pdp_reg_price, displayPrice.regularPriceText)
        } else {
            null
        }

        /**
         * Declared after subtitle and registryPrice because property initializers run top to
         * bottom and need those values already set.
         */
        override val hasSubtitle: Boolean = subtitle.isNotEmpty()

        override val hasRegistryPrice: Boolean = registryPrice != null

        /**
         * Needs both the store-price flag and a store name; without a name the line is dropped.
         */
        override val storePrice = if (displayPrice.isStorePrice && storeName != null) {
            ResourceText(R.string.pdp_price_store, storeName)
        } else {
            null
        }
    }

    object ExternalItemPriceViewModel : PriceViewModel() {
        override val primaryPrice: ResourceText = ResourceText(R.string.external_item_price)

        override val secondaryPrice: ResourceText = ResourceText(R.string.external_item_price)

        @ColorRes
        override val textColor: Int = R.color.dark_gray
    }

    object EmptyPriceViewModel : PriceViewModel() {
        override val primaryPrice: ResourceText = ResourceText("")

        override val secondaryPrice: ResourceText = ResourceText("")

        @ColorRes
        override val textColor: Int = R.color.dark_gray
    }
}
