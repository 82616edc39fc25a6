package com.elvivik.giftregistry.ui.choose_registry

import android.databinding.BaseObservable

/**
 * Bound once in attach. Both setters notify on every assignment, even when the value is unchanged.
 */
class ChooseRegistryState : BaseObservable() {

    // data binding id of this property
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(133)
        }

    // data binding id of this property
    var ready: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(178)
        }
}
