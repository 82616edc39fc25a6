package com.elvivik.giftregistry.ui.edit_item

/**
 * ItemEditCallback callbacks
 *
 * @method onItemEdited    return the response when a item edit is finished
 * @method onCancel        called when the edit was cancelled
 */
interface ItemEditCallback {

    /**
     * This method will be called when an edit action has been completed.
     *
     * @param action   what action the user took on the edit view
     * @param item     action response for the item that was edited
     */
    fun onItemEdited(action: EditAction, item: ItemEvent)

    /**
     * This method will be called when the edit action was cancelled.
     */
    fun onCancel()
}
