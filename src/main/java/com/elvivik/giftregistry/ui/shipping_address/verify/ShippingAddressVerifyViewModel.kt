/*
 * Holds observable state for shipping address verification: a fixed nextText plus two flags whose
 * setters store the value and then notify bound views of the change.
 */
package com.elvivik.giftregistry.ui.shipping_address.verify

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.binding.ResourceText

class ShippingAddressVerifyViewModel(val nextText: ResourceText) : BaseObservable() {

    // The numbers passed to notifyPropertyChanged are the generated data binding property ids.
    @get:Bindable
    var suppressWarning: Boolean = false
        set(value) {
            // The field is assigned before notifying, so observers reading the getter see the new
            // value.
            field = value
            notifyPropertyChanged(196)
        }

    @get:Bindable
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(133)
        }
}
