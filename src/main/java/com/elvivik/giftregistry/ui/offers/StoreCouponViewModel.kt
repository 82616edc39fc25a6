/*
 * Holds an in-store coupon's barcodes, ids and flags, and computes its read-only display fields
 * once when it is built. As a data class, its equality, hashCode and copy() cover only the
 * constructor parameters. The derived fields are recomputed from those parameters on each copy.
 */
package com.elvivik.giftregistry.ui.offers

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

data class StoreCouponViewModel(val couponBarcode: BarcodeItem?,
                                val registryBarcode: BarcodeItem?,
                                val couponCode: String,
                                val registryAlternateId: String,
                                val expanded: Boolean,
                                val expirationDate: ResourceText,
                                val expired: Boolean,
                                val used: Boolean) {
    val active: Boolean = !expired && !used
    /**
     * Passes couponCode as the format argument of the coupon-id string. The next line does the
     * same with registryAlternateId.
     */
    val couponIdText: ResourceText = ResourceText(R.string.offers_store_coupon_id, couponCode)
    val registryIdText: ResourceText = ResourceText(R.string.offers_store_registry_id, registryAlternateId)
    /**
     * When used is true, the used variant is chosen. Any other combination, including both flags
     * false (active), yields the expired message, orange color and warning icon.
     */
    val message: ResourceText = if (used) ResourceText(R.string.offers_store_coupon_used)
    else ResourceText(R.string.offers_store_coupon_expired)
    val color: Int = if (used) R.color.green_dark else R.color.attention_orange_dark
    val icon: Int = if (used) R.drawable.ic_done_small_green else R.drawable.ic_warning
}
