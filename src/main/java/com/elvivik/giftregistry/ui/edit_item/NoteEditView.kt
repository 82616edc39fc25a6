package com.elvivik.giftregistry.ui.edit_item

/**
 * Interface class to define the methods
 * that an implementation of this view needs.
 */
interface NoteEditView {

    /**
     * Receives the presenter's single model, which is rebound on every attach.
     */
    fun bindModel(model: EditItemViewModel)

    /**
     * Render an updated note to the view.
     */
    fun showNoteText(noteText: String)

    /**
     * Cancel this edit and return control to another screen.
     */
    fun close()
}
