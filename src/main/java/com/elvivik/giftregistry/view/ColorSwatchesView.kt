/*
 * Shows a row of circular color swatch images, one for each variation up to maxSwatches, followed
 * by a text giving how many were left out. Setting either property rebuilds the whole row.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.ColorSwatchMoreTextBinding
import com.elvivik.gram.model.product.ColorVariation

class ColorSwatchesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val swatchSize: Int
    private val swatchMargin: Int

    var variations: List<ColorVariation>? = null
        set(value) {
            field = value
            refreshSwatches()
        }
    /**
     * Changing the limit redraws immediately; a negative value makes take throw.
     */
    var maxSwatches = 6
        set(value) {
            field = value
            refreshSwatches()
        }

    init {
        gravity = android.view.Gravity.CENTER_VERTICAL
        with (context.resources) {
            swatchSize = getDimensionPixelSize(R.dimen.color_swatch_size)
            swatchMargin = getDimensionPixelSize(R.dimen.color_swatch_margin)
        }
    }

    private fun refreshSwatches() {
        // Clearing first stops repeated updates from stacking swatches, and a null list leaves the
        // row empty.
        removeAllViews()
        val variations = variations ?: return

        val swatches = variations.take(maxSwatches)
        swatches.forEach { v ->
            val swatch = ImageView(context)
            swatch.layoutParams = LayoutParams(swatchSize, swatchSize).apply {
                rightMargin = swatchMargin
            }
            // Each swatch is added before Glide starts loading into it, so the image fills in
            // asynchronously after the view is in place.
            addView(swatch)
            Glide.with(context)
                .load(v.swatchUrl.toString())
                .apply(RequestOptions.circleCropTransform())
                .into(swatch)
        }
        // For example, 9 variations with a limit of 6 show 6 swatches and a text reporting 3 more.
        if (variations.size > maxSwatches) {
            // Attaching to this layout appends the text after the swatches.
            val moreText = ColorSwatchMoreTextBinding.inflate(
                LayoutInflater.from(context), this, true
            )
            moreText.setText(
                context.getString(R.string.product_list_swatches_more, variations.size - maxSwatches))
        }
    }
}
