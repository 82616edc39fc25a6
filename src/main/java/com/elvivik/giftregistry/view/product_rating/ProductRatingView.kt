/*
 * Inflates the rating layout into this view and pushes each assigned view model into its data
 * binding.
 */
package com.elvivik.giftregistry.view.product_rating

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import com.elvivik.giftregistry.databinding.PdpRatingBinding

class ProductRatingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var viewModel: ProductRatingViewModel? = null
        set(value) {
            field = value
            // Does nothing beyond storing the value while binding is null in the editor.
            binding?.rating = value
        }

    private var binding: PdpRatingBinding? = null

    init {
        // The layout editor skips inflation, leaving binding null.
        if(!isInEditMode) {
            binding = PdpRatingBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
