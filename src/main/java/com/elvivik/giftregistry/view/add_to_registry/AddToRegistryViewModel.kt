/*
 * An observable model that decides whether a product can be added to the registry and what message
 * to show when it cannot. A product is addable when its item type is supported, its quantity
 * maximum is nonzero and its online availability is not discontinued; canAddToCart and
 * isAddBlocked are opposite views of that result. validationMessage checks the quantity and
 * availability conditions in order, then lists the variation dimensions that are still unselected.
 * Setters notify generated binding field ids so that dependent bindings refresh.
 * addProductListener is held for callers and is not invoked here.
 */
package com.elvivik.giftregistry.view.add_to_registry

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.binding.Resolvable
import com.elvivik.giftregistry.view.variation.VariationSelectionState
import com.elvivik.gram.model.product.ItemType
import com.elvivik.gram.model.product.ProductAvailability
import com.elvivik.gram.model.product.ProductDetail

class AddToRegistryViewModel(val addProductListener: (Int) -> Unit) : BaseObservable() {

   companion object  {
        private val SUPPORTED_ITEM_TYPES = setOf(
            ItemType.STAND_ALONE,
            ItemType.VARIATION_CHILD,
            ItemType.COLLECTION_CHILD
        )
    }

    // Property change notifications use the generated data binding field ids.
    @get:Bindable
    var productDetail: ProductDetail? = null
        set(value) {
            field = value
            notifyPropertyChanged(201)
        }

    /**
     * A null product or a null item type counts as unsupported.
     */
    private fun isItemTypeSupported(): Boolean =
        productDetail?.itemType?.let(SUPPORTED_ITEM_TYPES::contains) ?: false

    /**
     * The Elvis operator binds tighter than !=, so this reads (max ?: 99) != 0; with no quantity
     * state, the default of 99 counts as available.
     */
    private fun isQuantityAvailable(): Boolean =
        quantityState?.max ?: 99 != 0

    /**
     * A null productDetail compares unequal to DISCONTINUED, so it counts as available.
     */
    private fun isAvailableOnline(): Boolean =
        productDetail?.onlineAvailability != ProductAvailability.DISCONTINUED

    private fun isAddable(): Boolean {
        return isItemTypeSupported() && isQuantityAvailable() && isAvailableOnline()
    }

    @get:Bindable
    var variationSelection: VariationSelectionState? = null
        set(value) {
            field = value
            // A new selection affects two bound properties, so both ids are notified.
            notifyPropertyChanged(99)
            notifyPropertyChanged(162)
        }

    @get:Bindable
    val validationMessage: Resolvable?
        get() {
            if(!isQuantityAvailable()){
               return ResourceText(R.string.pdp_maximum_quantity_reached)
            }
            if(!isAvailableOnline()){
                return ResourceText(R.string.pdp_item_unavailable)
            }
            productDetail?.productVariation?.let {
                // Starts with every dimension name and removes each one the selection has filled.
                // With Color and Size where only Color is chosen, ["Size"] remains and the count
                // is 1.
                var errors = mutableListOf(it.dimension1.variationName)
                it.dimension2?.let {
                    errors.add(it.variationName)
                }
                variationSelection?.selections?.forEach {
                    // Entries still holding the NO_SELECTION marker stay in the list as missing.
                    if (it.value != "NO_SELECTION") {
                        errors.remove(it.key)
                    }
                }

                // Returned even when every dimension is selected, with a count of 0 and an empty
                // joined string.
                return PluralText(R.plurals.pdp_add_to_cart_variation_message, errors.size, errors.joinToString(" & "))
            }
            return null
        }

    @get:Bindable
    val canAddToCart: Boolean
        get() = isAddable()

    @get:Bindable
    val isAddBlocked: Boolean
        get() = !isAddable()


    /**
     * Falls back to 1 when no quantity state is set.
     */
    @get:Bindable
    val quantity: Int
        get() = quantityState?.quantity ?: 1

    @get:Bindable
    var quantityState: QuantityState? = null
        set(value) {
            field = value
            notifyPropertyChanged(50)
        }

    private var ready: Boolean = true
}
