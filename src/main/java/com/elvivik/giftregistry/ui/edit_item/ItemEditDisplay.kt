/*
 * Declares the operations a view supplies to show an edited item's title, note, extras, messages,
 * warnings, loading progress and the outcome of an edit action.
 */
package com.elvivik.giftregistry.ui.edit_item

import com.elvivik.giftregistry.binding.ResourceText

/**
 * View for editing an item.
 */
interface ItemEditDisplay {

    fun bindViewModel(model: ItemEditViewModel)

    fun showTitle(title: String)

    fun showNote(note: String)

    fun showExtras(extras: Map<String, String>)

    fun showMessage(message: ResourceText)

    fun showWarning(message: String)

    fun showEditAction(action: EditAction, item: ItemEvent)

    fun showLoading()

    fun showSnackbar(message: String)
}
