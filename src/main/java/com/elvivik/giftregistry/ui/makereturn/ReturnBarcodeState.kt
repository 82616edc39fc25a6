package com.elvivik.giftregistry.ui.makereturn

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.ui.common.ViewState

/**
 * The state of the return barcode view.
 */
class ReturnBarcodeState : BaseObservable() {

    /**
     * The state of the return barcode view.
     */
    var state: ViewState = ViewState.LOADING
        /**
         * The setter notifies on every assignment, even the same value, so bound layouts refresh
         * whenever state is set.
         */
        @Bindable get
        set(value) {
            field = value
            // Data binding field id
            notifyPropertyChanged(149)
        }
}
