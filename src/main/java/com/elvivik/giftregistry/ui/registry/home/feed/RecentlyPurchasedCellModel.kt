/*
 * Holds what one recently purchased row shows: the days-since-purchase text, a description joining
 * position, count, item description and that text, and a click listener.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.Resolvable
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.a.card.PurchasedProduct

class RecentlyPurchasedCellModel(
    purchasedProduct: PurchasedProduct,
    private val item: RegistryItem?,
    onClick: (RegistryItem) -> Unit,
    position: Int,
    count: Int
) {

    val productName = purchasedProduct.imageUrl
    /**
     * Zero days gives the "today" string. Any other count, for example 3, gives the plural form,
     * with 3 used both to pick the form and as its argument.
     */
    val daysAgoText: Resolvable = if (purchasedProduct.daysSincePurchase != 0) {
        PluralText(R.plurals.home_purchased_product_days_ago, purchasedProduct.daysSincePurchase, purchasedProduct.daysSincePurchase)
    } else {
        ResourceText(R.string.home_purchased_product_today)
    }
    val descriptionText = ResourceText(R.string.home_recently_purchased_item_description,
                                       position + 1, // Position is zero based, so add 1
                                       count, item?.description.orEmpty(), daysAgoText)

    /**
     * Products with no matched registry item ignore taps, since onClick needs an item.
     */
    val clickListener = View.OnClickListener {
        if (item != null) {
            onClick(item)
        }
    }
}
