/*
 * View helpers that announce a string resource to accessibility services, lazily attach an offset
 * helper to each view, and find the view's index in its parent.
 */
package com.elvivik.giftregistry.extensions

import android.support.annotation.StringRes
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.view.offset.ViewOffsetHelper

fun View.announceResource(@StringRes resource:Int) {
    announceForAccessibility(context.getString(resource))
}

internal val View.offsetHelper: ViewOffsetHelper
    get() {
        // The helper is cached in the view's tag, so later reads reuse one instance per view.
        val existing = getTag(R.id.view_offset_helper) as? ViewOffsetHelper

        return existing ?: let {
            val instance = ViewOffsetHelper(this)
            setTag(R.id.view_offset_helper, instance)
            instance
        }
    }

val View.childIndex: Int
    get() = (parent as? ViewGroup)?.indexOfChild(this) ?: 0
