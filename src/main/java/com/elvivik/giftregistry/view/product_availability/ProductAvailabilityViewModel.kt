/*
 * Text, icon and text color for online availability, and the same three for in-store availability,
 * bound by the availability layout.
 */
package com.elvivik.giftregistry.view.product_availability

import com.elvivik.giftregistry.binding.ResourceText

data class ProductAvailabilityViewModel(
        val onlineAvailabilityText: ResourceText,
        val onlineAvailabilityIcon: Int,
        val onlineAvailabilityTextColor: Int,

        val storeAvailabilityText: ResourceText,
        val storeAvailabilityIcon: Int,
        val storeAvailabilityTextColor: Int
)
