/*
 * Holds one external item's editable state for data binding: mostWanted and visible start from the
 * item, and the display fields start empty. Edits to either flag mark the model dirty, and it also
 * counts as dirty while the notes are being edited.
 */
package com.elvivik.giftregistry.ui.edit_item.external

import android.databinding.BaseObservable
import android.databinding.Observable
import com.elvivik.gram.model.externalitem.ExternalItem
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.view.NoteEditorViewModel

class ExternalItemViewModel(private val externalItem: ExternalItem, val notesViewModel: NoteEditorViewModel) : BaseObservable() {
    // Property ids passed to notifyPropertyChanged are the generated data-binding ids.
    var mostWanted = externalItem.mostWanted
        set(value) {
            // Any assignment marks the model dirty, even one that restores the item's value.
            isDirty = true
            field = value
            notifyPropertyChanged(160)
        }

    var visible = externalItem.visible
        set(value) {
            // Only a value that differs from the item's marks the model dirty, and dirty then
            // stays set: an item that was true, set to false and then back to true, stays dirty.
            // Reading isDirty here includes notes editing, so that state gets stored too.
            isDirty = isDirty || value != externalItem.visible
            field = value
            notifyPropertyChanged(15)
        }

    var isDirty: Boolean = false
        get() = field || notesViewModel.isEditing
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }

    var customLabel: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(37)
        }

    val hasCustomLabel get() = this.customLabel != null

    var giftType: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(89)
        }
    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(96)
        }
    var secondaryLabel: ResourceText? = null
        set(value) {
            field = value
            notifyPropertyChanged(122)
        }
    var state = ViewState.EMPTY
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }

    private val notesListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Re-raises the notes model's change 31 as this model's isDirty change, since the
            // getter reads the notes state.
            if (propertyId == 31) {
                notifyPropertyChanged(31)
            }
        }
    }

    init {
        notesViewModel.addOnPropertyChangedCallback(notesListener)
    }
}
