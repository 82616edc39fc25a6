package com.elvivik.giftregistry.ui.registry

import android.databinding.BaseObservable
import android.databinding.Bindable

//holder class - keeps checked state
class ObservableFlag : BaseObservable() {
    @get:Bindable
    var checked = false
        set(value) {
            // Notifies on every assignment, even when the value is unchanged.
            field = value
            // data binding field id
            notifyPropertyChanged(133)
        }
}
