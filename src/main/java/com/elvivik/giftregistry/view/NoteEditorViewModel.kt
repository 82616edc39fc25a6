/*
 * Holds an editable note for a data-binding layout and derives the values the layout reads: a
 * formatted resource text, whether the note is non-empty, and an editing flag. Assigning a
 * different note sets the editing flag first, then notifies several property ids so bound views
 * re-read the derived getters. Taps are forwarded to the constructor callback.
 */
package com.elvivik.giftregistry.view

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText

/**
 * View model for editing a Gift Registry Items Note.
 */
class NoteEditorViewModel(note: String?, val editNoteClickListener: () -> Unit) : BaseObservable(){
    var note: String? = note
        set(value) {
            // The comparison runs before the field is replaced, so assigning the same note leaves
            // isEditing untouched but still sends every notification.
            if (field != value) {
                isEditing = true
            }
            field = value
            // Generated data-binding property ids
            notifyPropertyChanged(1)
            notifyPropertyChanged(33)
            notifyPropertyChanged(18)
            notifyPropertyChanged(31)
        }

    val clickListener = View.OnClickListener { editNoteClickListener.invoke() }

    @get:Bindable
    var noteText: ResourceText = ResourceText("")
        get() = ResourceText(R.string.my_registry_item_description_note, note ?: "")
        private set

    @get:Bindable
    val isNoteSet: Boolean
        get() = note?.isNotEmpty() ?: false

    @get:Bindable
    var isEditing: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }
}
