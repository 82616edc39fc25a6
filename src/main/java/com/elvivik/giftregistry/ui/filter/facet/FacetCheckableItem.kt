/*
 * Wraps one facet as observable row state for data binding. Setting checked notifies bindings, and
 * the count is shown in parentheses. Each access to accessibilityDelegate builds a new delegate,
 * which names the click action "check" or "uncheck" from checked at the moment the node info is
 * built.
 */
package com.elvivik.giftregistry.ui.filter.facet

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.support.v4.view.AccessibilityDelegateCompat
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat
import android.view.View
import com.elvivik.gram.model.product.Facet

open class FacetCheckableItem(val facet: Facet, initiallyChecked: kotlin.Boolean) : BaseObservable() {

    @get:Bindable
    var checked = initiallyChecked
        set(value) {
            field = value
            // Data binding id of the checked property
            notifyPropertyChanged(173)
        }

    val countLabel: String?
        @Bindable
        get() = facet.count?.run { "(${facet.count})" }

    val accessibilityDelegate
        get() = CheckableAccessibilityDelegate()

    inner class CheckableAccessibilityDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info?.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK,
                            if (checked) "uncheck" else "check"
                    )
            )
        }
    }
}
