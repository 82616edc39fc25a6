package com.elvivik.giftregistry.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/** A TextView which adjusts its top and bottom padding based on the font metrics of its paint
 */
class NoAscentDescentTextView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet?,
                                                        defStyle: Int = 0):
        AppCompatTextView(context, attrs, defStyle) {

    var ascenderDescenderHeight: Int = 0
        set(value) {
            // Only the change is applied to the padding, so padding set elsewhere is kept; from 0
            // to 10, top padding 20 becomes 10.
            if (field == value) return
            val delta = value - field
            setPadding(paddingLeft,
                    paddingTop - delta,
                    paddingRight,
                    paddingBottom - delta)
            field = value
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val paint = getPaint()
        // Font top is negative. For top -20.5 and bottom 5.3: ceil(25.8) = 26, 26 - 20.5 = 5.5,
        // floor gives 5, about the bottom, so the baseline sits at the view's bottom.
        paint.fontMetrics.apply {
            ascenderDescenderHeight = (ceil((bottom - top).toDouble())  // add full cut height
                    .toFloat() + top)                           // remove top height
                    .let { floor(it.toDouble()).toFloat().roundToInt() }
        }
        // The padding is adjusted before measuring, so this measure already uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
