package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.view.View

object VisibilityBindings {

    /**
     * Binding adapter that toggles a View's visibility to INVISIBLE if true.
     *
     * Otherwise, VISIBLE
     */
    @JvmStatic
    @BindingAdapter("invisibleIfTrue")
    fun setInvisibleIfTrue(view: View, invisible: Boolean?) {
        // Null counts as false, so the view is shown.
        view.visibility = if (invisible ?: false) View.INVISIBLE else View.VISIBLE
    }

    /**
     * @return View.GONE if visible == false otherwise View.VISIBLE
     */
    @JvmStatic
    fun visibilityFlagToInt(visible: Boolean): Int {
        // This is meant for binding expressions rather than an adapter. Hidden views become GONE
        // and take no layout space.
        return if (visible) View.VISIBLE else View.GONE
    }
}
