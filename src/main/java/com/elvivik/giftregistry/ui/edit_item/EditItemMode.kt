/*
 * Lists the two modes an item edit can run in: adding an item or removing one.
 */
package com.elvivik.giftregistry.ui.edit_item

enum class EditItemMode {
    ADD_ITEM,
    REMOVE_ITEM
}
