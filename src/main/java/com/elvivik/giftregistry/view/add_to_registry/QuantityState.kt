/*
 * An observable holder for the selected quantity and its bounds, where a spinner position equals
 * quantity minus min. min has no custom setter, so changing it sends no notification.
 */
package com.elvivik.giftregistry.view.add_to_registry

import android.databinding.BaseObservable
import android.databinding.Bindable

class QuantityState : BaseObservable() {
    @get: Bindable
    var min: Int = 1

    // Property change notifications use the generated data binding field ids.
    @get: Bindable
    var max = 99
        set(value) {
            field = value
            notifyPropertyChanged(183)
        }

    @get: Bindable
    var quantity = 1
        set(value) {
            field = value
            notifyPropertyChanged(199)
        }

    val remaining: Int
        get() = quantity - min

    /**
     * Converts a spinner position back into a quantity: position 2 with min 1 gives 3. An equal
     * value skips the setter, so no redundant notification fires.
     */
    fun adjustQuantityFromMin(incrementFromMinimum: Int){
        val newValue =  incrementFromMinimum + min
        if(quantity != newValue){
            quantity = newValue
        }
    }
}
