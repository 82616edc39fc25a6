/*
 * Wraps a quantity spinner in a clickable layout, so a tap anywhere on it opens the spinner. An
 * accessibility delegate announces the label and current selection. setViewModel binds the model
 * and installs a fresh adapter bounded by the model's limits, then selects the added quantity.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.ViewCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.QuantitySelectorBinding

/**
 * Quantity selector with a dropdown spinner.
 */
class QuantitySelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var binding: QuantitySelectorBinding? = null

    init {
        binding = QuantitySelectorBinding.inflate(LayoutInflater.from(context), this, true)
        ViewCompat.setAccessibilityDelegate(this, QuantitySelectorAccessibilityDelegate())

        isClickable = true
        setOnClickListener { binding?.quantitySpinner?.performClick() }
    }

    /**
     * A null view model yields an adapter bounded 0 to 0 and selection 0. addedQuantity is passed
     * to setSelection as an adapter position, without animation.
     */
    fun setViewModel(viewModel: QuantitySelectorViewModel?) {
        binding?.quantitySelector = viewModel

        val adapter = QuantityAdapter(context, R.layout.item_qty_selected_view)
        adapter.minValue = viewModel?.minValue ?: 0
        adapter.maxValue = viewModel?.maxValue ?: 0
        binding?.quantitySpinner?.adapter = adapter
        binding?.quantitySpinner?.setSelection(viewModel?.addedQuantity ?: 0, false)
    }

    /**
     * The delegate is inner so it can read the binding. A null selected item produces the text
     * "null" through Kotlin's nullable toString.
     */
    inner class QuantitySelectorAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            var selectedValue = binding?.quantitySpinner?.selectedItem.toString()
            info?.contentDescription = "${binding?.quantityText?.text}, dropdown list $selectedValue, double tap to change"
        }
    }
}
