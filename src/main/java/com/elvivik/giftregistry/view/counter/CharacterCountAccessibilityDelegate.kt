/*
 * An accessibility delegate that announces a text field's character count against its layout's
 * counter limit, computed each time node info is built. A missing edit text or missing text counts
 * as zero.
 */
package com.elvivik.giftregistry.view.counter

import android.support.design.widget.TextInputLayout
import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.view.View

class CharacterCountAccessibilityDelegate(private val inputLayout: TextInputLayout) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val count = inputLayout.editText?.text?.length ?: 0
        // With 12 characters and a limit of 50, the text reads "12 of 50 characters".
        info?.text = "$count of ${inputLayout.counterMaxLength} characters"
    }
}
