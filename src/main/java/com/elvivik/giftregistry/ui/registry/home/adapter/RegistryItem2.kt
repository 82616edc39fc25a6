/*
 * Models one registry row for data binding. The base class holds skeleton defaults, and the two
 * objects tint them as loading or empty placeholders. LoadedItem derives every field from a
 * product and from the price model that the adapter sets before binding.
 */
package com.elvivik.giftregistry.ui.registry.home.adapter

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.CompositeText
import com.elvivik.giftregistry.binding.Resolvable
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.gram.model.product.ProductDetail

sealed class RegistryItem2 {
    /**
     * The adapter sets this on each bind; because it sits outside the LoadedItem constructor, it
     * plays no part in equality or the diff.
     */
    var added = false
    var clickHandler: ((ProductDetail) -> Unit)? = null

    open val placeholderImage: Int? = R.drawable.default_product_image
    /**
     * Fixed filler text shown until a product is loaded.
     */
    open val priceText: ResourceText get() = ResourceText("▇▇▇▇▇")
    open val imageUrl: String? = ""
    open val priceColor: Int = R.color.dark_gray
    open val subtitle: String = ""
    open val originalPrice: ResourceText? = null
    open val title: String = "▇▇▇▇▇▇▇▇▇▇▇"
    open val subtitleColor: Int = R.color.medium_gray
    open val isLoaded: Boolean = false
    open val addButtonText: ResourceText? = null
    open val addClickListener: View.OnClickListener? = null
    open val summaryText: Resolvable? = null

    object LoadingItem : RegistryItem2() {
        override val placeholderImage: Int? = null
        override val priceColor: Int = R.color.wash_gray
        override val subtitleColor: Int = R.color.wash_gray
    }

    object EmptyItem : RegistryItem2() {
        override val imageUrl: String? = null
        override val priceColor: Int = R.color.wash_gray
        override val subtitleColor: Int = R.color.wash_gray
    }

    data class LoadedItem(val productDetail: ProductDetail,
                          val inStore: Boolean) : RegistryItem2() {
        /**
         * The adapter sets this at bind time; reading the price, color, subtitle or summary before
         * then throws.
         */
        lateinit var priceModel: PriceViewModel
        override val isLoaded: Boolean = true

        /**
         * Custom getters read the product and added on every access, so a rebind after added
         * changes yields new text.
         */
        override val imageUrl: String get() = productDetail.productImage.primaryImage
        override val priceText: ResourceText get() = priceModel.primaryPrice
        override val originalPrice: ResourceText? get() = priceModel.secondaryPrice
        override val priceColor: Int get() = priceModel.textColor
        override val subtitle: String get() = priceModel.subtitle.orEmpty()
        override val title: String get() = productDetail.title
        override val addButtonText: ResourceText
            get() = if (added) ResourceText(R.string.trending_added_description) else ResourceText(R.string.search_add_button_description, productDetail.title)

        /**
         * Reads clickHandler at click time, so the handler bound last is the one called.
         */
        override val addClickListener: View.OnClickListener?
            get() = View.OnClickListener { _ ->
                clickHandler?.invoke(productDetail)
            }

        override val summaryText: Resolvable?
            get() {
                // An added item yields the price, a comma, the title, a comma and the added
                // description; otherwise the last two parts are left off.
                val strings = mutableListOf(priceText, ResourceText(", "), ResourceText(title))
                if (added) {
                    strings.add(ResourceText(", "))
                    strings.add(ResourceText(R.string.trending_added_description))
                }
                return CompositeText(strings)
            }

        override fun toString(): String = "Loaded(productDetail=$productDetail, inStore=$inStore)"
    }
}
