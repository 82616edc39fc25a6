package com.elvivik.giftregistry.ui.registry.add_item.listing

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.ui.common.ViewState

/**
 * Each setter notifies data binding, so layouts bound to status or searchText redraw when these
 * change.
 */
class BrowseListingState : BaseObservable() {
    @Bindable
    var status = ViewState.LOADING
        set(value) {
            field = value
            // generated binding id of this property
            notifyPropertyChanged(149)
        }
    @Bindable
    var searchText: String = ""
        set(value) {
            field = value
            // generated binding id of this property
            notifyPropertyChanged(91)
        }
}
