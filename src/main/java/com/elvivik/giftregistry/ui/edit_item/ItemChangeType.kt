package com.elvivik.giftregistry.ui.edit_item

/**
 * ITEM change type.
 *
 * @property ITEM_NOTE item note change.
 * @property MOST_WANTED most wanted change.
 */
internal enum class ItemChangeType {

    /**
     * Internal, so code outside this module cannot use these constants.
     */
    ITEM_NOTE, MOST_WANTED
}
