/*
 * Holds the displayed address text and the load state as data-binding properties. State, name,
 * both address lines and cityStateZip each store the new value and then call notifyPropertyChanged
 * with a fixed id, so bound layout expressions re-read the value.
 */
package com.elvivik.giftregistry.ui.shipping_address.current

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.ui.common.ViewState

class AddressViewModel : BaseObservable() {

    @Bindable
    var state: ViewState = ViewState.LOADING
        set(value) {
            field = value
            notifyPropertyChanged(149)
        }

    @Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(82)
        }

    @Bindable
    var addressLine1: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(67)
        }

    @Bindable
    var addressLine2: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(63)
        }

    @Bindable
    var addressLine2Present: Boolean = false

    /**
     * Derived from the current addressLine2 on every call rather than from a stored flag, so it is
     * true for any non-empty second line.
     */
    fun hasAddressLine2(): Boolean {
        return addressLine2.isNotEmpty()

    }

    @Bindable
    var cityStateZip: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(61)
        }
}
