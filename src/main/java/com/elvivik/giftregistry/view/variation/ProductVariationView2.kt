/*
 * A view that shows the dimension rows, refreshes them after changes, and announces selection
 * changes to the user.
 */
package com.elvivik.giftregistry.view.variation

import com.elvivik.giftregistry.binding.ResourceText

interface ProductVariationView2 {

    fun showDimension(dimension: ProductVariationDimensionViewModel)

    fun showActionAnnouncement(announcement: ResourceText)

    fun updateDimension(dimension: ProductVariationDimensionViewModel)
}
