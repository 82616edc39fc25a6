/*
 * Inflates the product availability layout into this view and forwards each assigned view model to
 * its data binding.
 */
package com.elvivik.giftregistry.view.product_availability

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elvivik.giftregistry.databinding.ProductAvailabilityBinding

class ProductAvailabilityView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Stays null in the layout editor, where inflation is skipped.
     */
    private var binding: ProductAvailabilityBinding? = null

    var viewModel: ProductAvailabilityViewModel? = null
        set(value) {
            field = value
            // With no binding, the value is only stored and nothing is shown.
            binding?.productAvailability = value
        }

    init {
        if (!isInEditMode) {
            binding = ProductAvailabilityBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
