package com.elvivik.giftregistry.ui.common

import android.databinding.BaseObservable

class ViewStateObservable : BaseObservable() {
    /**
     * Starts as LOADED. Every assignment notifies bindings, even when the value is unchanged.
     */
    var state: ViewState = ViewState.LOADED
        set(value) {
            field = value
            // Data binding field id of this property
            notifyPropertyChanged(138)
        }
}
