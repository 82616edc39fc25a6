/*
 * Sets the spoken label and selected state of a bottom navigation tab whenever its accessibility
 * node is built, from the tab's place among its parent's visible children and the menu item whose
 * id equals the tab view's id.
 */
package com.elvivik.giftregistry.ui.registry

import android.support.design.widget.BottomNavigationView
import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.extensions.childIndex
import com.elvivik.giftregistry.extensions.visibleChildCount

// Announces each bottom navigation tab as "<title> tab. <position> of <count>"
class BottomNavAccessibilityDelegate(private val nav: BottomNavigationView, private val menu: Menu) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val item = host.parent as ViewGroup
        val size = item.visibleChildCount
        val index = host.childIndex + 1
        // The tab view's id must match an item id in menu, because the result is used without a
        // null check.
        val menuItem = menu.findItem(host.id)

        // A tab reads as selected only when the navigation view's selected item id equals this
        // menu item's id.
        info?.setSelected(nav.selectedItemId == menuItem.itemId)
        info?.setContentDescription("${menuItem.title} tab. $index of $size")
    }
}
