package com.elvivik.giftregistry.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Wrap the content width of the TextView to the content width unless the maximum
 * width is needed to fit all the text.
 */
class TightWrapTextView : AppCompatTextView {
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Unlaid-out or single-line text keeps the first measurement.
        if (layout == null || layout.lineCount <= 1) return

        // The maximum width of any line is all that's needed when the text is wrapping its content width
        var maxWidth = 0f
        // The widest line sets the tightest width that still avoids new wrapping.
        for (i in 0..lineCount - 1) {
            maxWidth = max(maxWidth, layout.getLineWidth(i))
        }

        val widthInPixels = maxWidth.roundToInt()

        // If the new width is larger than the measured width, we need to keep it the same
        if (widthInPixels < measuredWidth) {
            // Re-measured with AT_MOST at the widest line. For example, measured 300 with a widest
            // line of 240 gives at most 240.
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthInPixels, MeasureSpec.AT_MOST), heightMeasureSpec)
        }
    }
}
