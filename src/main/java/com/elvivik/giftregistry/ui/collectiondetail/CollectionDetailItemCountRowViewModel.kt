/*
 * Holds a collection's item count for the count row.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.PluralText

data class CollectionDetailItemCountRowViewModel(val itemCount: Int) {

    /**
     * The count is passed twice: once to choose the plural form and once as the format argument.
     */
    fun toViewModel() = PluralText(R.plurals.collection_item_count, itemCount, itemCount)
}
