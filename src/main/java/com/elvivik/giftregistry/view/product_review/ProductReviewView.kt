/*
 * Inflates the review layout into this frame and hands each assigned component view model to its
 * data binding.
 */
package com.elvivik.giftregistry.view.product_review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elvivik.giftregistry.databinding.PdpReviewBinding

class ProductReviewView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    var viewModel: ProductReviewComponentViewModel? = null
        set(value) {
            field = value
            // Only stored while binding is null, as in the layout editor.
            binding?.review = value
        }

    private var binding: PdpReviewBinding? = null

    init {
        // Preview rendering skips inflation, so binding stays null there.
        if(!isInEditMode) {
            binding = PdpReviewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
