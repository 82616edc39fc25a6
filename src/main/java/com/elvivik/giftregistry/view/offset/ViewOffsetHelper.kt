/*
 * Keeps a view shifted by a requested top and left offset from its last laid-out position;
 * recordOffsets should run after each layout so the offsets are reapplied.
 */
package com.elvivik.giftregistry.view.offset

import android.support.v4.view.ViewCompat
import android.view.View

internal class ViewOffsetHelper(private val view: View) {

    var layoutTop: Int = 0
        private set
    private var layoutLeft = 0
    private var topOffset: Int = 0
    private var leftOffset: Int = 0

    fun recordOffsets() {
        layoutTop = view.top
        layoutLeft = view.left

        applyOffsets()
    }

    private fun applyOffsets() {
        // Moves by the gap between the wanted and current offset: layoutTop 100, top 110,
        // topOffset 25 moves it by 15.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.top - layoutTop))

        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.left - layoutLeft))
    }

    fun setTopOffset(offset: Int): Boolean {
        if (this.topOffset != offset) {
            this.topOffset = offset
            applyOffsets()
            return true
        }
        return false
    }
}
