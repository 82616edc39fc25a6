/*
 * Holds an online coupon's display texts and derives its status presentation once, at
 * construction, from the expired and used flags.
 */
package com.elvivik.giftregistry.ui.offers

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

class OnlineCouponViewModel(val code: ResourceText,
                            val expirationDate: ResourceText,
                            val expired: Boolean,
                            val used: Boolean) {
    val active: Boolean = !expired && !used
    /**
     * A used flag takes precedence: a coupon that is both used and expired shows the used message,
     * color and icon.
     */
    val message: ResourceText = if (used) ResourceText(R.string.offers_online_coupon_used)
    else ResourceText(R.string.offers_online_coupon_expired)
    val color: Int = if (used) R.color.green_dark else R.color.attention_orange_dark
    val icon: Int = if (used) R.drawable.ic_done_small_green else R.drawable.ic_warning
}
