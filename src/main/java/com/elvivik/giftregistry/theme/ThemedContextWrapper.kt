/*
 * Hands out a LayoutInflater cloned into this wrapper, with a Factory2 that replaces appcompat's
 * dialog title with DialogTitleView; other system services come from the base context.
 * DialogTitleView measures once, and if its last line is ellipsized it allows two lines at the
 * medium text size and measures again.
 */
package com.elvivik.giftregistry.theme

import android.content.Context
import android.content.ContextWrapper
import android.support.v7.appcompat.R
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

/**
 * ContextWrapper that can be used to modify LayoutInflater and inject themed views before they are inflated.
 */
class ThemedContextWrapper(base: Context) : ContextWrapper(base) {

    override fun getSystemService(name: String) =
            if (Context.LAYOUT_INFLATER_SERVICE == name) {
                // Each call builds a fresh clone with its own factory, so the base context's
                // inflater does not get the factory.
                val inflater = LayoutInflater.from(baseContext).cloneInContext(this)
                inflater.factory2 = DialogTitleFactory()
                inflater
            } else {
                super.getSystemService(name)
            }

    /**
     * Using a custom [DialogTitleView] to override the two line title support from appcompat.
     */
    private class DialogTitleFactory : LayoutInflater.Factory2 {

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet) =
                onCreateView(null, name, context, attrs)

        /**
         * Returning null for every other tag lets the inflater create the view in its normal way.
         */
        override fun onCreateView(parent: View?, name: String, context: Context,
                                  attrs: AttributeSet): View? =
                if ("android.support.v7.widget.DialogTitle" == name) {
                    DialogTitleView(context, attrs)
                } else {
                    null
                }

    }

    private class DialogTitleView(
            context: Context,
            attrs: AttributeSet?,
            defStyle: Int = 0
    ) : AppCompatTextView(context, attrs, defStyle) {

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            val layout = layout
            if (layout != null) {
                val lineCount = layout.lineCount
                if (lineCount > 0) {
                    // Only the last line is checked. For example, a one-line title with 8
                    // characters cut off has ellipsisCount 8 there, so the two-line path runs,
                    // while an unclipped title stops after the first measure.
                    val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                    if (ellipsisCount > 0) {
                        setSingleLine(false)

                        // Enable two line support
                        setMaxLines(2)
                        // The size comes from the theme's textAppearanceMedium, or from
                        // TextAppearance_Medium when the theme leaves it unset. A result of 0
                        // means none was found, and the current size is kept.
                        val a = context.obtainStyledAttributes(null,
                                R.styleable.TextAppearance,
                                android.R.attr.textAppearanceMedium,
                                android.R.style.TextAppearance_Medium)
                        val textSize =
                                a.getDimensionPixelSize(R.styleable
                                        .TextAppearance_android_textSize, 0)
                        if (textSize != 0) {
                            // textSize is already expressed in pixels
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                        }
                        a.recycle()

                        // A second measure is needed because the line limit and text size changed
                        // after the first pass; without it, the one-line size would stand.
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                    }
                }
            }
        }
    }
}
