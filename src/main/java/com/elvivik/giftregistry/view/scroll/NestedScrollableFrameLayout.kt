/*
 * Holds the scroll target of a supported child and answers canNestedScroll from it. Each child
 * added through onViewAdded is passed to ScrollTargetFactory, and a supported one replaces the
 * stored target, so the last supported child wins. With no supported child it reports false.
 */
package com.elvivik.giftregistry.view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A [FrameLayout] for scrollability state for parent behaviors to determine when to slide.
 */
class NestedScrollableFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0,
        styleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, styleRes),
        NestedScrollable {
    private var scrollTarget: ScrollTarget? = null

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        val target = ScrollTargetFactory.scrollTargetFor(child)
        if (target != null) {
            scrollTarget = target
        }
    }

    override fun canNestedScroll(): Boolean = scrollTarget?.canScroll() ?: false
}
