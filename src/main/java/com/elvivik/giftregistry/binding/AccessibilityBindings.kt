package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.ViewCompat
import android.view.View

/**
 * Data binding properties and adapters related to accessibility.
 */
object AccessibilityBindings {

    /**
     * Accessibility delegates control a view's response to accessibility events and can provide
     * custom text for voice annotation.
     */
    @BindingAdapter("accessibilityDelegate")
    @JvmStatic
    fun setAccessibilityDelegate(view: View, delegate: AccessibilityDelegateCompat) {
        // Hands the view to ViewCompat, which replaces any earlier delegate on this view with this
        // one.
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }
}
