/*
 * A frame layout that inflates its button layout through data binding and drives a quantity
 * spinner from the bound view model. setViewModel binds the model, builds a QuantityAdapter
 * bounded by the quantity state's min and max, and selects the position matching the current
 * quantity. setMaxValue can later change the adapter's upper bound. A delegate on the spinner
 * reads the quantity from the bound model each time accessibility node info is built.
 */
package com.elvivik.giftregistry.view.add_to_registry

import android.content.Context
import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.ViewCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.AddToRegistryButtonBinding
import com.elvivik.giftregistry.view.QuantityAdapter

class AddToRegistryButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflates the layout and attaches it to this view during construction; it is declared before
     * init, so init can already reach the spinner.
     */
    private var binding: AddToRegistryButtonBinding? = AddToRegistryButtonBinding.inflate(LayoutInflater.from(context),
            this, true)

    init {
        binding?.quantitySpinner!!.let {
            ViewCompat.setAccessibilityDelegate(it, QuantityDescriptionAccessibilityDelegate())
        }
    }

    fun setViewModel(viewModel: AddToRegistryViewModel?) {
        binding?.item = viewModel
        viewModel?.quantityState?.let {
            val adapter = QuantityAdapter(context, R.layout.item_qty_add_to_reg_selected_view).apply {
                minValue = it.min
                maxValue = it.max
            }
            binding?.quantitySpinner?.adapter = adapter
            // Positions are offset from min: with min 1 and quantity 3, remaining is 2, so
            // position 2 is selected; false skips the selection animation.
            binding?.quantitySpinner?.setSelection(it.remaining, false)
        }
    }

    /**
     * Only has an effect after setViewModel installed a QuantityAdapter; before that the safe cast
     * yields null and nothing changes.
     */
    fun setMaxValue(maxValue: Int) {
        (binding?.quantitySpinner?.adapter as? QuantityAdapter)?.maxValue = maxValue
    }


    inner class QuantityDescriptionAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Built each time node info is requested, so it follows later quantity changes without
            // re-registering the delegate.
            info?.text = "Quantity to add ${binding?.item?.quantityState?.quantity}"
        }
    }
}
