/*
 * Lets a layout set a ViewPager's page margin from a float value.
 */
package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.support.v4.view.ViewPager
import kotlin.math.roundToInt

object ViewPagerBindings {

    @BindingAdapter("pageMarginValue")
    @JvmStatic
    fun setPageMarginValue(
        viewPager: ViewPager,
        pageMargin: Float?
    ) {
        // The float is rounded to whole pixels, so 12.5 becomes 13; null leaves the margin
        // unchanged.
        if (pageMargin != null) viewPager.pageMargin = pageMargin.roundToInt()
    }
}
