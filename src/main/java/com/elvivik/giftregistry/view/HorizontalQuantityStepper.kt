/*
 * A stepper view that keeps an integer quantity within minQuantity and maxQuantity, shows it in a
 * text view and changes it by one with the minus and plus buttons. Every write to quantity goes
 * through its clamping setter, which updates the text and button states only when the value
 * actually changes. Button clicks then notify registered listeners and announce the new value to
 * accessibility services. The quantity and both bounds survive configuration changes through
 * QuantitySavedState.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.QuantityStepperBinding
import kotlin.math.max
import kotlin.math.min

/**
 * A custom view cutting down on the amount of boiler plate needed to transform an int value into a UI
 * stepper.
 */

class HorizontalQuantityStepper @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int =0):
        ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding : QuantityStepperBinding
    private val listeners = mutableListOf<OnQuantityChangeListener>()


    var minQuantity : Int = 0
        set(value) {
            field = value
            // Raising the minimum pulls the current quantity up with it, which runs the quantity
            // setter and its view updates.
            if (quantity < field) {
                quantity = field
            }
        }

    var maxQuantity : Int = 99
        set(value) {
            field = value
            if (quantity > field) {
                quantity = field
            }
        }

    var quantity : Int = 0
        set(value) {
            val oldValue = field
            // Clamps to the bounds with the maximum applied last, so it wins if minQuantity
            // exceeds maxQuantity: with min 5, max 3 and value 4, max(4, 5) gives 5 and min(5, 3)
            // gives 3.
            val newValue = min(max(value, minQuantity), maxQuantity)
            if (oldValue != newValue) {
                // only update the view when the value changes
                field = newValue
                binding.quantity.text = field.toString()
                updateButtons()
            }
        }



    init {
        val inflater = LayoutInflater.from(context)
        // In the layout editor the plain layout is inflated without a binding, so binding stays
        // uninitialized and no click handlers are set.
        if (isInEditMode) {
            inflater.inflate(R.layout.view_horizontal_quantity_stepper, this, true)
        } else {
            binding = QuantityStepperBinding.inflate(inflater, this, true)
            // Set directly because the initial quantity of 0 never passes through the setter's
            // change check.
            binding.quantity.text = quantity.toString()
            binding.minusButton.setOnClickListener {
                val oldValue = quantity
                // Listeners are called on every click, even when clamping at a bound leaves the
                // value unchanged, so oldValue may equal the new value.
                quantity--
                listeners.forEach { it.onQuantityChanged(oldValue, quantity) }
                announceQuantityChange()
            }
            binding.plusButton.setOnClickListener {
                val oldValue = quantity
                quantity++
                listeners.forEach { it.onQuantityChanged(oldValue, quantity) }
                announceQuantityChange()
            }
        }
    }

    fun addQuantityChangeListener(listener: OnQuantityChangeListener) {
        listeners.add(listener)
    }

    fun removeQuantityChangeListener(listener: OnQuantityChangeListener) {
        listeners.remove(listener)
    }

    private fun announceQuantityChange() {
        val accessibilityService: AccessibilityManager = context
                .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityService.isEnabled) {
            binding.quantity.announceForAccessibility(quantity.toString())
        }
    }

    private fun updateButtons() {
        binding.setMinusEnabled(quantity <= minQuantity)
        binding.setPlusEnabled(quantity >= maxQuantity)
    }


    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = QuantitySavedState(superState!!)
        state.quantity = quantity
        state.minQuantity = minQuantity
        state.maxQuantity = maxQuantity
        return state
    }


    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is QuantitySavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // The bounds are restored before the quantity so that the quantity is clamped against the
        // saved bounds rather than the current ones.
        minQuantity = state.minQuantity
        maxQuantity = state.maxQuantity
        quantity = state.quantity
    }

    private class QuantitySavedState : View.BaseSavedState {

        var quantity : Int = 0
        var minQuantity : Int = 0
        var maxQuantity : Int = 0

        constructor(superState: Parcelable) : super(superState)

        /**
         * Fields are read in the same order writeToParcel writes them after the superclass state;
         * the two must stay in step.
         */
        private constructor(state: Parcel) : super(state) {
            quantity = state.readInt()
            minQuantity = state.readInt()
            maxQuantity = state.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out?.writeInt(quantity)
            out?.writeInt(minQuantity)
            out?.writeInt(maxQuantity)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<QuantitySavedState> = object : Parcelable.Creator<QuantitySavedState> {

                override fun createFromParcel(source: Parcel): QuantitySavedState {
                    return QuantitySavedState(source)
                }

                override fun newArray(size: Int): Array<QuantitySavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }

    interface OnQuantityChangeListener {
        fun onQuantityChanged(oldValue: Int, newValue: Int)
    }

}
