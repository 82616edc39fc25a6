/*
 * Binding adapters for generic views: one resolves a colour resource into a background tint list,
 * the other installs a click-action accessibility delegate carrying a description.
 */
package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.os.Build
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v4.view.TintableBackgroundView
import android.support.v4.view.ViewCompat
import android.view.View
import com.elvivik.giftregistry.view.counter.ClickActionAccessibilityDelegate

object ViewBindings {
    /**
     * @param tintRes Color resource id, or null or 0 to clear the tint.
     */
    @JvmStatic
    @BindingAdapter(
            "backgroundTint",
            requireAll = false
    )
    fun setBackgroundTint(view: View, @ColorRes tintRes: Int?) {
        // Null or 0 both produce a null tint list, which removes the tint.
        val colorStateList = if (tintRes == null || tintRes == 0) {
            null
        } else {
            ContextCompat.getColorStateList(view.context, tintRes)
        }

        // Below API 22, views implementing TintableBackgroundView are also tinted through the
        // support setter; the platform property is set in every case.
        if (Build.VERSION.SDK_INT < 22 && view is TintableBackgroundView) {
            view.setSupportBackgroundTintList(colorStateList)
        }
        view.backgroundTintList = colorStateList
    }

    /**
     * @param accessibilityDescription TalkBack-friendly description for the view.
     */
    @JvmStatic
    @BindingAdapter("accessibilityDescription")
    fun setAccessibilityDescription(
        view: View,
        accessibilityDescription: CharSequence?
    ) {
        // Any accessibility delegate already set on the view is replaced by this one.
        ViewCompat.setAccessibilityDelegate(view, ClickActionAccessibilityDelegate(accessibilityDescription))
    }
}
