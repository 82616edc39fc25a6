/*
 * Holds the name screen's observable state: an error text, whether submitting is enabled, and the
 * entered name. Each setter stores the value first and then notifies bindings, so observers always
 * read the new value.
 */
package com.elvivik.giftregistry.ui.create

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.elvivik.giftregistry.binding.ResourceText

// The numbers passed to notifyPropertyChanged are the binding ids of the properties.
class CreateNameModel : BaseObservable() {
    @get:Bindable
    var error: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var enabled = false
        set(enabled) {
            field = enabled
            notifyPropertyChanged(35)
        }

    @get:Bindable
    var name: String? = ""
        set(name) {
            field = name
            notifyPropertyChanged(82)
        }
}
