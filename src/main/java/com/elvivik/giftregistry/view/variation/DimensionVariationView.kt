/*
 * Shows one variation dimension by inflating a data-binding layout into itself and feeding a
 * horizontal RecyclerView through a VariationAdapter. Assigning viewModel sets the binding
 * variable and replaces the adapter's items with the model's cell view models. Assigning null only
 * stores null and leaves the old binding and cells on screen. The list setup in init runs once,
 * before any model arrives.
 */
package com.elvivik.giftregistry.view.variation

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerViewAccessibilityDelegate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import com.elvivik.giftregistry.databinding.VariationDimensionBinding

class DimensionVariationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
    styleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, styleRes) {

    private val binding = VariationDimensionBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = VariationAdapter()

    var viewModel: ProductVariationDimensionViewModel? = null
        set(value) {
            field = value
            if (value != null) {
                binding.variationDimension = value
                adapter.setItems(value.dimensionCellViewModel)
            }
        }

    init {
        binding.dimensionValueList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Fixed size lets changes to the items skip re-measuring the list itself.
            setHasFixedSize(true)
            adapter = this@DimensionVariationView.adapter
            setAccessibilityDelegateCompat(object : RecyclerViewAccessibilityDelegate(this) {
                override fun onInitializeAccessibilityEvent(view: View, event: AccessibilityEvent) {
                    // Intentionally empty to drop the default handling of this accessibility event
                }
            })
        }
    }
}
