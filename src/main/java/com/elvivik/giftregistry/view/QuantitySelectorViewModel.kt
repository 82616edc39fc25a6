/*
 * Observable state for a quantity picker; text, quantity and selected notify data binding on
 * change, while minValue and maxValue do not.
 */
package com.elvivik.giftregistry.view

import android.databinding.BaseObservable
import com.elvivik.giftregistry.binding.ResourceText

class QuantitySelectorViewModel : BaseObservable() {

    var text: ResourceText = ResourceText("")
        set(value) {
            field = value
            notifyPropertyChanged(102)
        }

    var minValue: Int = 0

    var maxValue: Int = 0

    var quantity: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(199)
        }

    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }

    /**
     * Counted from minValue: with min 2, setting 3 makes quantity 5 and marks it selected; an
     * unchanged result notifies nothing.
     */
    var addedQuantity: Int
        get() = quantity - minValue
        set(value) {
            val newQuantity = minValue + value
            if (quantity != newQuantity) {
                selected = true
                quantity = newQuantity
            }
        }
}
