/*
 * Holds the bindable state of the add-item screen: the cover image, the load state, the shown
 * category handlers and the gift guide settings. Each setter stores the value and then calls
 * notifyPropertyChanged with its own fixed id, so observers are notified even when the new value
 * equals the old one.
 */
package com.elvivik.giftregistry.ui.registry.add_item.custom

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.registry.add_item.CategoryItemHandler
import com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAViewModel

/**
 * coverImage is a drawable resource id fixed at construction; the presenter builds a new instance
 * to change it.
 */
class AddItemViewModel(val coverImage: Int): BaseObservable() {
    @get:Bindable
    var loadState: ViewState = ViewState.LOADING
        set(value) {
            field = value
            notifyPropertyChanged(149)
        }

    // reactive reference to a list of the categories
    @get:Bindable
    var categoryItems: List<CategoryItemHandler> = emptyList()
        set(value) {
            field = value
            notifyPropertyChanged(120)
        }

    @get:Bindable
    var guideEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(209)
        }

    // reactive reference to gift guide viewmodel
    @get:Bindable
    var giftGuide: GiftGuideCTAViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(194)
        }
}
