/*
 * Binds the toolbar's android:title attribute so its string is parsed as HTML before display,
 * using compact mode on API 24 and later.
 */
package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.os.Build
import android.support.v7.widget.Toolbar
import android.text.Html

object ToolbarBindings {
    @JvmStatic
    @BindingAdapter("android:title")
    fun setHtmlTitle(toolbar: Toolbar, text: String) {
        // The parameter is non-null, so a binding expression that yields null cannot pass through
        // here as empty text.
        toolbar.title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }
}
