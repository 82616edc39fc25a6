/*
 * An accessibility delegate that adds a click action carrying a custom label to the view's node
 * info, so accessibility services can announce what a click does. A null label adds the standard
 * click action without custom text.
 */
package com.elvivik.giftregistry.view.counter

import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import android.view.View

class ClickActionAccessibilityDelegate(private val action: CharSequence?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, action))
    }
}
