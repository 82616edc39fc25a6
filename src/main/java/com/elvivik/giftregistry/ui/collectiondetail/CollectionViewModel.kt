/*
 * Holds the screen's load state as a bindable property and notifies bound views on every
 * assignment.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.ui.common.ViewState

class CollectionViewModel : BaseObservable() {
    @get:Bindable
    var state: ViewState = ViewState.LOADING
        set(value) {
            field = value
            // Binding id of this property
            notifyPropertyChanged(149)
        }
}
