/*
 * Exposes a bindable loading flag, true at first, that notifies data binding on every assignment,
 * even one that leaves the value unchanged.
 */
package com.elvivik.giftregistry.ui.shipping_address

import android.databinding.BaseObservable
import android.databinding.Bindable

class ShippingAddressViewModel : BaseObservable() {
    @get:Bindable var loading: Boolean = true
        set(isLoading) {
            field = isLoading
            // generated binding id of this property
            notifyPropertyChanged(179)
        }
}
