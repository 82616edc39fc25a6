/*
 * Bindable search text and load state shared by StoreFinderPresenter and the bound layout. Each
 * setter notifies its own property id so bound views refresh, and loadState starts as EMPTY.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.ui.common.ViewState

class StoreSearchState : BaseObservable() {
    var searchText: String = ""
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(170)
        }

    var loadState = ViewState.EMPTY
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }
}
