/*
 * Vertical container whose first child is an inflated clickable header and whose later children
 * are shown or hidden together. Clicking the header flips expanded, whose setter rotates the icon,
 * sets child visibility and rebuilds the header's content description, and then tells the
 * listener. Initial state, title and centering come from styled attributes. The state is applied
 * again once XML children exist.
 */
package com.elvivik.giftregistry.view.expandable

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.CompositeText
import com.elvivik.giftregistry.binding.ResourceText

/**
 * View group that toggles visibility of all child nodes when its header is clicked.
 *
 * All children after the first child are shown or hidden when the header is clicked.
 */
class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
    styleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, styleRes) {

    var expanded: Boolean = true
        set(value) {
            field = value
            updateExpandState()
        }

    private val titleText: TextView
    var expandListener: ExpandListener? = null
    private val expandIcon: ImageView
    private val titleLayout: View

    init {
        orientation = VERTICAL

        var title: String? = null
        var centerTitle = false
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableView,
            defStyle,
            styleRes
        ).apply {
            try {
                // No children exist yet, so the setter's updateExpandState does nothing here; the
                // guard on childCount also keeps it from touching views that are not assigned yet.
                expanded = getBoolean(0, false)
                title = getString(1)
                centerTitle = getBoolean(2, false)
            } finally {
                recycle()
            }
        }

        // Attaching the header layout here makes it child 0, so children declared in XML are added
        // after it.
        val root = LayoutInflater.from(context).inflate(R.layout.view_expandable_title, this)

        titleLayout = root.findViewById(R.id.title_layout)!!
        titleLayout.setOnClickListener {
            // The listener is only notified from header clicks, after the views already reflect
            // the new state, and not when expanded is set in code.
            expanded = !expanded
            expandListener?.onExpandedChanged(expanded)
        }

        titleText = root.findViewById(R.id.title)!!
        title?.let { titleText.text = it }
        if (centerTitle) {
            // This is the layout's own gravity, so it centers every child horizontally, not only
            // the title.
            gravity = Gravity.CENTER_HORIZONTAL
        }

        expandIcon = root.findViewById(R.id.expand_icon)!!
    }

    /**
     * Updates the title at the top of this expandable view.
     *
     * @param title new title text
     */
    fun setTitle(title: ResourceText?) {
        // A null title leaves the current text and description as they are.
        title?.let {
            titleText.text = title.resolve(context)
            updateContentDescription()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // XML children are added only by now, so their visibility is applied here for the first
        // time.
        updateExpandState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reset the listener
        expandListener = null
    }

    private fun updateContentDescription() {
        val title = titleText.text.toString()
        val expandDescription: ResourceText = if (expanded) {
            ResourceText(R.string.description_hides_content)
        } else {
            ResourceText(R.string.description_shows_more_content)
        }
        // Joins the title with a hint of what a click will do, such as hiding content while
        // expanded.
        titleLayout.contentDescription = CompositeText(listOf(ResourceText(title), expandDescription)).resolve(context)
    }

    private fun updateExpandState() {
        if (childCount > 1) {
            expandIcon.rotation = if (expanded) 180F else 0F
            val childVisibility = if (expanded) View.VISIBLE else View.GONE
            // Index 0 is the header, so it always stays visible.
            for (i in 1 until childCount) {
                getChildAt(i).visibility = childVisibility
            }
            updateContentDescription()

            // announce focus on the first revealed child for accessibility services
            if (expanded) {
                // Focus is announced only when revealing content, never when collapsing.
                getChildAt(1)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    interface ExpandListener {
        fun onExpandedChanged(expanded: Boolean)
    }
}
