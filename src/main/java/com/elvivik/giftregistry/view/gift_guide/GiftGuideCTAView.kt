/*
 * Frame that inflates a data-bound CTA layout into itself and passes its view model to that
 * binding. In edit mode nothing is inflated, so binding stays null and setting viewModel only
 * stores the value.
 */
package com.elvivik.giftregistry.view.gift_guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elvivik.giftregistry.databinding.GiftGuideCtaBinding

/**
 * Gift Guide CTA view, bound to a [GiftGuideCTAViewModel].
 */
class GiftGuideCTAView : FrameLayout {
    private var binding: GiftGuideCtaBinding? = null

    var viewModel: GiftGuideCTAViewModel? = null
        set(value) {
            field = value
            // The binding is created during construction, so any later assignment reaches the
            // layout at once.
            binding?.let { it.ctaItem = value }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int, defStyleRes: Int):
            super(context, attributeSet, defStyle, defStyleRes)

    init {
        if(!isInEditMode){
            binding = GiftGuideCtaBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }
}
