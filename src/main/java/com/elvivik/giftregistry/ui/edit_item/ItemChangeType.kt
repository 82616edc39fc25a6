package com.elvivik.giftregistry.ui.edit_item

/**
 * ITEM change type.
 *
 * @property ITEM_NOTE item note change.
 * @property MOST_WANTED most wanted change.
 */
enum class ItemChangeType {

    ITEM_NOTE, MOST_WANTED
}
