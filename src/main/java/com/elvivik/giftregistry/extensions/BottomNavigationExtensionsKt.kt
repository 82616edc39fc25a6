/*
 * Turns shifting mode on or off for a bottom navigation menu by choosing its label visibility
 * mode, then updating every item view to match.
 */
package com.elvivik.giftregistry.extensions

import android.annotation.SuppressLint
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.bottomnavigation.LabelVisibilityMode

@SuppressLint("RestrictedApi")
fun BottomNavigationMenuView.setShiftingMode(enabled: Boolean) {
    // Support 28 has no mShiftingMode field; its label visibility mode stands for the flag.
    labelVisibilityMode = if (enabled) LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
            else LabelVisibilityMode.LABEL_VISIBILITY_LABELED

    // Each child is cast to an item view, so a child of any other type throws ClassCastException.
    for (i in 0 until childCount) {
        val view = getChildAt(i) as BottomNavigationItemView
        view.setShifting(enabled)
        // Reapplies the menu item's checked state after the shifting flag changes.
        view.setChecked(view.itemData.isChecked)
    }
}
