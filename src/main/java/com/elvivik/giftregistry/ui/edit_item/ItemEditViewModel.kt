/*
 * Data-binding state for the item edit screen. Each setter stores its value and then notifies its
 * binding id, so any bound view re-reads it. isSaveEnabled is derived from quantityChanged, from
 * whether isMostWanted differs from the item's original mostWanted, from the selection state of
 * both quantity selectors, from the note editor's editing state, and from isSaving. Every input to
 * it notifies id 31: the setters here do so directly, and the three child models do so through
 * changeListener.
 */
package com.elvivik.giftregistry.ui.edit_item

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.Observable
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.view.NoteEditorViewModel
import com.elvivik.giftregistry.view.PriceViewModel
import com.elvivik.giftregistry.view.QuantitySelectorViewModel
import com.elvivik.giftregistry.view.variation.ProductVariationViewModel
import com.elvivik.gram.model.grws.RegistryItem

/**
 * The numbers passed to [notifyPropertyChanged] are the generated data-binding property ids.
 */
class ItemEditViewModel(
    private val item: RegistryItem,
    val quantitySelectorModel: QuantitySelectorViewModel,
    val purchasedSelectorModel: QuantitySelectorViewModel,
    val notesViewModel: NoteEditorViewModel
) : BaseObservable() {

    /**
     * Passes on only id 31 from the child models. All other changes in the children are not
     * announced on this model.
     */
    private val changeListener: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, fieldId: Int) {
            if (fieldId == 31) {
                notifyPropertyChanged(31)
            }
        }
    }

    /**
     * The price view model that should be shown.
     */
    @Bindable
    var priceDetails: PriceViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(122)
        }

    /**
     * The title to show for the item
     */
    @Bindable
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(89)
        }

    /**
     * The state of the view
     */
    @Bindable
    var loadState = ViewState.EMPTY
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }

    val defaultImageRes = R.drawable.default_product_image

    /**
     * Error text to show, if any
     */
    @Bindable
    var errorText: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(37)
        }

    /**
     * Read on demand from errorText, so it has no backing field and no notification of its own.
     */
    val hasErrorText: Boolean
        get() {
            return errorText != null
        }

    /**
     * The price text gives way to the error text.
     */
    val priceTextVisible: Boolean
        get() = !hasErrorText

    /**
     * Whether the item is marked as most wanted
     */
    @Bindable
    var isMostWanted = item.mostWanted
        set(value) {
            field = value
            // Id 31 is notified as well because isSaveEnabled compares this flag with
            // item.mostWanted. For example, with an original value of false, setting true turns
            // saving on unless a save is already running.
            notifyPropertyChanged(160)
            notifyPropertyChanged(31)
        }

    /**
     * Note to show for the item
     */
    @Bindable
    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(96)
        }

    var quantityChanged = false
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }

    /**
     * Whether the item is being saved
     */
    @Bindable
    var isSaving = false
        set(value) {
            field = value
            notifyPropertyChanged(4)
            // isSaving blocks saving, so a change to it must also refresh the id 31 state.
            notifyPropertyChanged(31)
        }

    /**
     * Neither isDirty nor variationSelection appears in isSaveEnabled, so their setters notify
     * only their own ids.
     */
    var isDirty = false
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(158)
        }

    var variationSelection: ProductVariationViewModel? = null
        @Bindable get() = field
        set(selection) {
            field = selection
            notifyPropertyChanged(117)
        }

    val isSaveEnabled: Boolean
        /**
         * Any single change is enough to enable saving, but an active save always disables it. For
         * example, quantityChanged = true with isSaving = true gives false.
         */
        @Bindable get() = (quantityChanged || item.mostWanted != isMostWanted || quantitySelectorModel.selected || purchasedSelectorModel.selected || notesViewModel.isEditing) && !isSaving

    /**
     * Property initializers and init blocks run in declaration order, so changeListener must stay
     * above this block. Otherwise it would still be null when it is registered.
     */
    init {
        quantitySelectorModel.addOnPropertyChangedCallback(changeListener)
        purchasedSelectorModel.addOnPropertyChangedCallback(changeListener)
        notesViewModel.addOnPropertyChangedCallback(changeListener)
    }
}
