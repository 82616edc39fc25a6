/*
 * Turns app bar scroll offsets into a collapse progress, 0 when fully expanded and 1 when
 * collapsed to the minimum height plus any top inset, and sends it to the callback.
 */
package com.elvivik.giftregistry.view.collapsing

import android.support.design.widget.AppBarLayout
import android.view.WindowInsets
import com.elvivik.giftregistry.view.MultiInsetListenerCollapsingToolbarLayout

internal class CollapsingToolbarProgressListener(
        private val toolbarLayout: MultiInsetListenerCollapsingToolbarLayout,
        private val progressListener: (Float) -> Unit) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts at 1 so that the first reported offset, which is 0 or negative, is never dropped as
     * unchanged.
     */
    private var lastOffset = 1
    private var lastInsets: WindowInsets? = null
        private set(value) {
            field = value
        }

    init {
        if (toolbarLayout.fitsSystemWindows) {
            toolbarLayout.addInsetsListener { _, insets ->
                lastInsets = insets
                return@addInsetsListener insets
            }
        }
    }

    override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {
        if (offset == lastOffset) {
            return
        }

        lastOffset = offset

        val oldHeight = toolbarLayout.height + offset
        val toolbarMinHeight = toolbarLayout.minimumHeight + (lastInsets?.systemWindowInsetTop ?: 0)
        // Example: height 300, minimum 56 and a 24 top inset give 80; offset -110 leaves 190, so
        // scrim is 110/220 = 0.5.
        val scrim = (oldHeight - toolbarMinHeight).toFloat() / (toolbarLayout.height - toolbarMinHeight)
        this.progressListener(1 - scrim)
    }
}
