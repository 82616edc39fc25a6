package com.elvivik.giftregistry.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

// A ViewPager that ignores the IllegalArgumentException its touch interception can throw, so that
// scrolling a PhotoView inside it does not crash.
class PhotoViewCompatViewPager @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null):
        ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Returning false leaves this event with the child instead of the pager intercepting
            // it.
            false
        }
    }
}
