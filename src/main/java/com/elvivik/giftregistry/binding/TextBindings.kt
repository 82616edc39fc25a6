package com.elvivik.giftregistry.binding

import android.annotation.SuppressLint
import android.databinding.BindingAdapter
import android.os.Build
import android.support.design.widget.TextInputLayout
import android.text.Html
import android.view.View
import android.widget.TextView

object TextBindings {

    /**
     * Sets text for the specified [TextView]. If text is null or empty string, the displayed
     * text will be empty.
     */
    @BindingAdapter("resolvableText")
    @JvmStatic
    fun setTextOrEmpty(textView: TextView, text: Resolvable?) {
        // Resolved on every bind with the view's own Context, so the text follows the current
        // locale and configuration.
        if (text == null) {
            textView.text = null
        } else {
            val context = textView.context
            textView.text = text.resolve(context)
        }
    }

    /**
     * Sets the error text for a [TextInputLayout]. If errorText is null, no error message is set.
     */
    @SuppressLint("PrivateResource")
    @BindingAdapter("errorText")
    @JvmStatic
    fun setErrorText(inputLayout: TextInputLayout, errorText: Resolvable?) {
        if (errorText == null) {
            inputLayout.error = null
        } else {
            val context = inputLayout.context
            // A Resolvable that resolves to null also clears the error.
            inputLayout.error = errorText.resolve(context)
        }
    }

    /**
     * Sets the content description for the specified [View]. If contentDescription is not set,
     * the content description is cleared.
     */
    @BindingAdapter("resolvableContentDescription")
    @JvmStatic
    fun setContentDescriptionOrClear(view: View, contentDescription: Resolvable?) {
        if (contentDescription == null) {
            view.contentDescription = null
        } else {
            val context = view.context
            view.contentDescription = contentDescription.resolve(context)
        }
    }

    /**
     * Sets the content description for the specified [View]. If contentDescriptionRes is 0,
     * the content description is cleared and the View is marked as not important to
     * accessibility services.
     */
    @BindingAdapter("contentDescriptionRes")
    @JvmStatic
    fun setContentDescriptionRes(view: View, contentDescriptionRes: Int) {
        // 0 is never a valid resource id, so it means "no description".
        if (contentDescriptionRes == 0) {
            view.contentDescription = null
            // Keeps accessibility services from announcing a view that has no description.
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            view.contentDescription = view.resources.getString(contentDescriptionRes)
            // Set explicitly so a view that was earlier bound with 0 becomes announceable again.
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    /**
     * Sets the content description for [view] to either the HTML formatted [contentDescription]
     * or null to clear.
     */
    @BindingAdapter("htmlContentDescription")
    @JvmStatic
    fun setHtmlContentDescription(view: View, contentDescription: Resolvable?) {
        if (contentDescription == null) {
            view.contentDescription = null
        } else {
            val context = view.context
            // A Resolvable that resolves to styled, non-String text gives null here. CompositeText
            // converts its result instead.
            val contentDescriptionString = contentDescription.resolveString(context)
            // The two-argument fromHtml and FROM_HTML_MODE_COMPACT exist only from API 24. Older
            // devices use the deprecated form.
            view.contentDescription = if (contentDescriptionString == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(contentDescriptionString, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(contentDescriptionString)
            }
        }
    }
}
