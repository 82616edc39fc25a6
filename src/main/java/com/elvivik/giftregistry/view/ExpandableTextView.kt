package com.elvivik.giftregistry.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.ViewGroup
import android.widget.TextView

/**
 * A text view that shows between minLines and maxLines when collapsed and its full height when
 * expanded, animating the height on each toggle.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false

    private var minLines = 0
    private var maxLines = 0

    private var fullTextHeight = 0
    private var collapsedTextHeight = 0
    private var hasOverflow = false

    private var listener: ExpandableTextViewListener? = null

    init {
        with(context.obtainStyledAttributes(attrs, com.elvivik.giftregistry.R.styleable.ExpandableTextView, defStyleAttr, defStyleRes)) {
            try {
                // Defaults: collapsed, at least 1 line, and at most 8 lines while collapsed.
                expanded = getBoolean(2, false)
                minLines = getInt(1, 1)
                maxLines = getInt(0, 8)
            } finally {
                recycle()
            }
        }
        // No line count exists before the first measure, and onMeasure replaces this value.
        hasOverflow = !expanded // Optimistically assume overflow if not expanded by default
    }

    var expandableTextViewListener: ExpandableTextViewListener?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Overflow and full height come from the first measure pass, before the collapsed line limits
     * are set below.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMaxLines(Int.MAX_VALUE)
        ellipsize = null
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        hasOverflow = lineCount > maxLines
        fullTextHeight = getFullTextHeight()

        // When collapsed, the line limits and end ellipsis are applied, and the view is measured
        // again so its size respects them.
        if (!expanded) {
            setMinLines(minLines)
            setMaxLines(maxLines)
            ellipsize = TextUtils.TruncateAt.END

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        collapsedTextHeight = getCollapsedTextHeight()

        // Report the overflow and expanded state to the listener.
        listener?.apply {
            if (hasOverflow) {
                if (!expanded) {
                    onOverflowChanged(hasOverflow)
                }
                onExpandedChanged(expanded)
            } else {
                onOverflowChanged(hasOverflow)
            }
        }
    }

    /**
     * When text is changed, recomputes the full height if expanded and requests a layout.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        // Stops any running height animation before the text changes.
        clearAnimation()
        super.setText(text, type)
        if (expanded && hasLayout()) {
            fullTextHeight = getFullTextHeight()
            layoutParams.height = fullTextHeight
        } else if (!expanded && layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Causes onMeasure to be called.
        requestLayout()
    }

    /**
     * An interface describing a listener to monitor changes in [ExpandableTextView].
     */
    interface ExpandableTextViewListener {
        fun onExpandedChanged(expanded: Boolean)

        fun onOverflowChanged(overflow: Boolean)

        fun onToggleEnd()

        fun onToggleStart()
    }

    /**
     * Toggles the current expansion state with a height animation.
     */
    fun toggleExpansion() {
        // Animates from the current height to the other state's height, both taken from the last
        // measure.
        val expandAnimation = if (expanded) ExpandAnimation(this, collapsedTextHeight)
                              else ExpandAnimation(this, fullTextHeight)
        expandAnimation.fillAfter = true
        expandAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                expandableTextViewListener?.onToggleStart()
            }
            override fun onAnimationEnd(animation: Animation) {
                clearAnimation()
                expandableTextViewListener?.onToggleEnd()
            }
            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        clearAnimation()
        startAnimation(expandAnimation)
        // The state flips right away, before any animation frame, and listeners are told the new
        // state at once.
        expanded = !expanded
        expandableTextViewListener?.onExpandedChanged(expanded)
    }

    // Gets the full text height in pixels. It is the full height that this view should have.
    private fun getFullTextHeight(): Int {
        val finalHeight = layout.height + compoundPaddingTop + compoundPaddingBottom
        return finalHeight
    }

    // Gets the collapsed text height in pixels. Will be less than or equal to full height depending on
    // how many lines of text there are.
    private fun getCollapsedTextHeight(): Int {
        // Example: with maxLines 8 and 3 lines, getLineTop(3) is the bottom of the third line, and
        // padding is added to it.
        val collapsedLineNumber = minOf(maxLines, lineCount)
        return layout.getLineTop(collapsedLineNumber) + compoundPaddingTop + compoundPaddingBottom
    }

    private fun hasLayout(): Boolean {
        return layoutParams != null && layout != null
    }

    /**
     * Define a simple animation which hides and shows the text by manipulating the height.
     */
    private class ExpandAnimation(
        private val textView: TextView,
        targetHeight: Int
    ) : Animation() {

        private val startHeight: Int = textView.height
        private val heightDelta: Int = targetHeight - startHeight

        init {
            duration = animationDuration
        }

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Example: start 100, target 300, halfway through gives 200.
            val height = (startHeight + heightDelta * interpolatedTime).toInt()

            textView.maxHeight = height
            textView.layoutParams.height = height
            textView.requestLayout()
        }

        /**
         * Tells the framework that this animation changes the view's bounds.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }

        companion object {
            private const val animationDuration: Long = 400
        }
    }
}
