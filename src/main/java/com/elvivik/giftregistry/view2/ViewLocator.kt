/*
 * Finds a menu item's view inside a parent and reports its on-screen top-center point.
 */
package com.elvivik.giftregistry.view2

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**************************************************************************************************
 * @brief Class to locate a view.
 *************************************************************************************************/
internal class ViewLocator(private val parent: ViewGroup,
                           private val menuItemId: Int) {
    fun getTopCenter(): Point {
        val iconView = parent.findViewById<View>(menuItemId)
        val location = Rect()
        // If the id isn't found, the Rect stays all zero and the result is (0, 0). The visibility
        // result is ignored.
        iconView?.getGlobalVisibleRect(location)
        // Uses global screen coordinates, horizontally centered on the top edge.
        return Point(location.centerX(), location.top)
    }
}
