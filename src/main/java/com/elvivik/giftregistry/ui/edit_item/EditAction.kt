package com.elvivik.giftregistry.ui.edit_item

/**
 * What action was taken on an item.
 */
enum class EditAction {
    /**
     * Passed together with an ItemEvent to onItemEdited and showEditAction.
     */
    UPDATE, VARIATION_CHANGE, DELETE
}
