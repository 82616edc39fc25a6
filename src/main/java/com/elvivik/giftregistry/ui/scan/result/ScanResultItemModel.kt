/*
 * Wraps one scanned product for data binding. It keeps the quantity, the chosen variation and the
 * add-status fields (message, icon, color, action visibility) that the result row reads, and
 * exposes the product's image, title and a click handler. Each setter stores the value and then
 * notifies its binding id. The build methods combine the status message with the variation's store
 * price to choose which ResourceText the row shows.
 */
package com.elvivik.giftregistry.ui.scan.result

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.gram.model.product.ProductDetail

/**
 * Bindable model for a scanned product.
 * The numbers passed to notifyPropertyChanged are the generated binding ids.
 */
class ScanResultItemModel internal constructor(internal val product: ProductDetail,
                                               private val clickListener: (ProductDetail) -> Unit) : BaseObservable() {

    /**
     * A newly scanned product starts at a quantity of one.
     */
    @get:Bindable
    var quantity: Int = 1
        set(value) {
            field = value
            notifyPropertyChanged(106)
        }

    @get:Bindable
    var variation: PriceViewModel = PriceViewModel.EmptyPriceViewModel
        set(value) {
            field = value
            notifyPropertyChanged(122)
        }

    @get:Bindable
    var statusMessage: ResourceText = ResourceText(R.string.scan_product_added)
        set(value) {
            field = value
            notifyPropertyChanged(191)
        }

    @get:Bindable
    var iconRes: Int = R.drawable.ic_done_small_green
        set(value) {
            field = value
            notifyPropertyChanged(104)
        }

    @get:Bindable
    var colorRes: Int = R.color.green
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }


    @get:Bindable
    var actionVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(206)
        }

    val imageUrl: String
        get() = product.productImage.primaryImage

    val title: String
        get() = product.title

    /**
     * A new listener is built on each read, and clicking it passes the wrapped product to the
     * callback given at construction.
     */
    val clickHandler: View.OnClickListener
        get() = View.OnClickListener { clickListener.invoke(product) }

    fun buildStatusText(): ResourceText {
        // The status counts as added only when it equals a fresh scan_product_added ResourceText.
        // For example, after showAddFailure sets scan_add_to_registry_failed, both checks fail and
        // the failure description is chosen.
        return if (statusMessage == ResourceText(R.string.scan_product_added) && variation.storePrice == null) {
            ResourceText(R.string.scan_product_added_description, product.title, variation)
        } else if (statusMessage == ResourceText(R.string.scan_product_added) && variation.storePrice != null) {
            // The non-null assertion rests on the storePrice check in this branch's condition.
            ResourceText(R.string.scan_product_description_with_location, product.title, variation, variation.storePrice!!)
        } else {
            ResourceText(R.string.scan_add_to_registry_failed_description, product.title, variation)
        }
    }

    /**
     * Unlike buildStatusText, this formats the variation's secondaryPrice, and it adds the store
     * price as a third argument only when one is set.
     */
    fun buildDescription(): ResourceText = if (variation.storePrice != null)
        ResourceText(R.string.scan_product_description_with_location, product.title, variation.secondaryPrice, variation.storePrice!!) else
        ResourceText(R.string.scan_product_description, product.title, variation.secondaryPrice)

    /**
     * The warning icon maps to dark orange, and every other icon maps to green.
     */
    fun resolveColorRes() = if (iconRes == R.drawable.ic_warning) R.color.attention_orange_dark else R.color.green
}
