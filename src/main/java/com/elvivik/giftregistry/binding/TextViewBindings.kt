/*
 * Data-binding adapters that map custom and platform XML attributes on a TextView to text colour,
 * HTML text and tinted compound drawables. Each drawable adapter loads the resource, wraps it with
 * DrawableCompat, optionally tints it from a colour state list and places it in one relative slot.
 * The drawable setters overwrite all four slots at once, so when several of them are bound on one
 * view, whichever runs last decides what is shown.
 */
package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.os.Build
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.text.Html
import android.widget.TextView
import com.elvivik.GuestRegistry.R

object TextViewBindings {
    @JvmStatic
    @BindingAdapter("android:textColor")
    fun setTextColorRes(textView: TextView, colorRes: Int) {
        // A resource id of 0 is skipped, so the view keeps whatever colour it already had.
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
        }
    }

    @JvmStatic
    @BindingAdapter(value = *arrayOf("html_text"))
    fun setHtmlText(textView: TextView, html: String?) {
        // A null string sets null text; otherwise the HTML is parsed into styled text.
        textView.setText(html?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the compact mode separates block elements with single line breaks;
                // older releases fall back to the single-argument overload.
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
        })
    }

    @JvmStatic
    @BindingAdapter(value = *arrayOf("warning_icon_visible"))
    fun setWarningIcon(textView: TextView, warning: Boolean) {
        // When false, the start drawable is removed so an icon set earlier does not stay on the view.
        if (warning) {
            val context = textView.context
            // The drawable is wrapped so the tint list can be applied to it.
            val drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(context.getDrawable(R.drawable.ic_warning_black_24dp)!!)
            drawable.setTintList(ContextCompat.getColorStateList(context, R.color.attention_orange))

            // Filling only the start slot also clears any top, end or bottom drawable.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else {
            val current = textView.compoundDrawablesRelative
            // The relative array is ordered start, top, end, bottom, so indexes 1 to 3 keep the
            // other three drawables and only the start one is dropped.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, current[1], current[2], current[3])
        }
    }

    @JvmStatic
    @BindingAdapter(
            "top_drawable",
            "top_drawable_tint",
            requireAll = false
    )
    /**
     * With requireAll false, either attribute may be missing from the layout, which is why both
     * resource ids are nullable.
     */
    fun setTopDrawable(
            textView: TextView,
            @DrawableRes drawableRes: Int?,
            @ColorRes tintRes: Int?
    ) {
        // A null, 0 or negative id clears all four drawable slots.
        if (drawableRes != null && drawableRes > 0) {
            val context = textView.context
            val drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(context.getDrawable(drawableRes)!!)
            // Without a tint resource the drawable keeps its own colours.
            if (tintRes != null) drawable.setTintList(ContextCompat.getColorStateList(context, tintRes))

            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    @JvmStatic
    @BindingAdapter(
            "end_drawable",
            "end_drawable_tint"
    )
    fun setEndDrawable(
        textView: TextView,
        @DrawableRes drawableRes: Int,
        @ColorRes tintRes: Int?
    ) {
        // Both attributes must be set in the layout for this adapter to apply; an id of 0 or less
        // clears the view's drawables.
        if (drawableRes > 0) {
            val context = textView.context
            val drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(context.getDrawable(drawableRes)!!)
            if (tintRes != null) drawable.setTintList(ContextCompat.getColorStateList(context, tintRes))

            // The relative setter puts the drawable in the end slot for the current layout
            // direction.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        } else {
            // This also removes start, top and bottom drawables, not just the end one.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    @JvmStatic
    @BindingAdapter(
        "start_drawable",
        "start_drawable_tint"
    )
    fun setStartDrawable(
            textView: TextView,
            @DrawableRes drawableRes: Int,
            @ColorRes tintRes: Int?
    ) {
        if (drawableRes > 0) {
            val context = textView.context
            val drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(context.getDrawable(drawableRes)!!)
            if (tintRes != null) drawable.setTintList(ContextCompat.getColorStateList(context, tintRes))

            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else {
            // Like the end variant, a non-positive id clears every slot, including any end
            // drawable.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }
}
