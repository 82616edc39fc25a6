/*
 * Counts only children whose visibility is VISIBLE, so invisible and gone children are left out.
 */
package com.elvivik.giftregistry.extensions

import android.view.View
import android.view.ViewGroup

val ViewGroup.visibleChildCount: Int
    get() {
        return (0 until childCount)
                .asSequence()
                .map { getChildAt(it) }
                .count { it.visibility == View.VISIBLE }
    }
