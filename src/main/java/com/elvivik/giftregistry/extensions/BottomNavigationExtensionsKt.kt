package com.elvivik.giftregistry.extensions

import android.annotation.SuppressLint
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView

@SuppressLint("RestrictedApi")
fun BottomNavigationMenuView.setShiftingMode(enabled: Boolean) {
    // This flag has no public setter, so it is set by reflection; a missing field throws
    // NoSuchFieldException.
    val shiftingMode = javaClass.getDeclaredField("mShiftingMode")
    shiftingMode.isAccessible = true
    shiftingMode.setBoolean(this, enabled)
    shiftingMode.isAccessible = false

    for (i in 0 until childCount) {
        // Each child must be an item view, or this throws ClassCastException.
        val view = getChildAt(i) as BottomNavigationItemView
        // Each item keeps its own shifting flag, so it is updated separately.
        view.setShiftingMode(enabled)
        view.setChecked(view.itemData.isChecked)
    }
}
