/*
 * Turns one ProductDetail into the values a product row binds to, plus a spoken description of the
 * row. The price parts come from a DisplayPrice built once from the product, inStore and added,
 * then wrapped in a TargetPriceViewModel. The other parts are read straight from the product.
 * Because this is a data class, the adapter changes the added state with copy, which runs the
 * constructor again and so rebuilds the price state.
 */
package com.elvivik.giftregistry.ui.search.results

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.CompositeText
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.data.model.DisplayPrice
import com.elvivik.giftregistry.mapping.isCollectionParent
import com.elvivik.giftregistry.mapping.toPriceDisplay
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.gram.model.product.ChannelAvailability
import com.elvivik.gram.model.product.ColorVariation
import com.elvivik.gram.model.product.ItemType
import com.elvivik.gram.model.product.ProductDetail

/**
 * Allows item view to make all necessary decisions about what should be visible and what actions are allowed.
 */
data class ProductListingRowViewModel(
        val product: ProductDetail,
        val canAdd: Boolean,
        val added: Boolean,
        val inStore: Boolean,
        private val addListener: (ProductDetail) -> Unit,
        private val rowClickListener: (ProductDetail) -> Unit) {

    /**
     * Computed once per instance, so a change to inStore or added needs a new instance, not a
     * mutation.
     */
    private val rowModel: DisplayPrice = product.toPriceDisplay(inStore, added)
    private val rowViewState: PriceViewModel = PriceViewModel.TargetPriceViewModel(rowModel)

    val title: String
        get() = product.title

    val imageUrl: String
        get() = product.productImage.primaryImage

    val priceLabel: ResourceText
        get() = rowViewState.primaryPrice

    val fulfillmentText: String?
        get() = rowViewState.subtitle

    /**
     * Enabled exactly when the price view model has a subtitle, so it depends on the same inputs
     * as fulfillmentText.
     */
    val isActionEnabled: Boolean
        get() = rowViewState.hasSubtitle

    val stockIconRes: Int
        get() = rowViewState.textColor

    val secondaryLabel: ResourceText
        get() = rowViewState.secondaryPrice

    /**
     * A collection parent is never reported as online only, even when its channel availability is
     * ONLINE_ONLY.
     */
    val isOnlineOnly: Boolean
        get() = product.channelAvailability == ChannelAvailability.ONLINE_ONLY &&
                !product.isCollectionParent

    val isCollection: Boolean
        get() = product.isCollectionParent

    /**
     * Falls back to 0 when there are no reviews; hasNoReviews tells that case apart from a real
     * zero rating.
     */
    val averageRating: Float
        get() = product.productReviews?.averageRating ?: 0.0f

    val hasNoReviews: Boolean
        get() = product.productReviews == null

    val colorVariations: List<ColorVariation>?
        get() = product.colorVariations

    val hasColorVariations: Boolean
        get() = product.colorVariations?.isNotEmpty() ?: false

    val addButtonLabel: ResourceText
        get() = ResourceText(R.string.search_add_button_description, title)

    /**
     * Each read builds a new listener that passes this row's product to the add lambda.
     */
    val addClickListener: View.OnClickListener
        get() = View.OnClickListener { addListener(product) }

    val rowClickHandler: View.OnClickListener
        get() = View.OnClickListener { rowClickListener(product) }

    /**
     * True only for a collection parent whose item list is non-null and non-empty.
     */
    val hasCollectionItems: Boolean
        get() = product.isCollectionParent && product.collectionItems?.isNotEmpty() ?: false

    val collectionCountLabel: ResourceText
        get() = ResourceText(R.string.product_list_collection_count, product.collectionItems?.size ?: 0)

    /**
     * Builds the row's description from its parts, separated by spaces.
     */
    fun buildDescriptionLines(): CompositeText {
        // Parts are added in a fixed order, each separated by a space. For an online-only product
        // that is not a collection parent, has three colors and no reviews, and is not added, the
        // result is: online-only text, title, secondary price, color options (3).
        val lines = mutableListOf<ResourceText>()
        if (isOnlineOnly) {
            lines.add(ResourceText(R.string.product_list_online_only))
            lines.add(ResourceText(" "))
        }

        if (isCollection) {
            lines.add(ResourceText(R.string.product_list_collection))
            lines.add(ResourceText(" "))
        }

        if (hasCollectionItems) {
            lines.add(collectionCountLabel)
            lines.add(ResourceText(" "))
        }

        lines.add(ResourceText(title))
        lines.add(ResourceText(" "))

        // This check uses the item type rather than isCollectionParent. Collection parents get no
        // secondary price, so a trailing space is left unless a later part follows.
        if (product.itemType != ItemType.COLLECTION_PARENT) {
            lines.add(secondaryLabel)
        }

        // Any non-null list adds this part, so an empty list gives a count of 0.
        product.colorVariations?.let {
            lines.add(ResourceText(" "))
            lines.add(ResourceText(R.string.product_list_color_options_description, it.size))
        }

        product.productReviews?.let {
            lines.add(ResourceText(" "))
            lines.add(ResourceText(R.string.product_list_rating_description, it.averageRating))
        }

        if (added) {
            lines.add(ResourceText(" "))
            lines.add(ResourceText(R.string.search_added_description))
        }

        return CompositeText(lines)
    }

}
