/*
 * A frame layout that inflates the notes layout into itself and binds a NoteEditorViewModel to it
 * through setViewModel.
 */
package com.elvivik.giftregistry.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elvivik.giftregistry.databinding.NotesBinding

class NotesView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: NotesBinding?

    init {
        binding = NotesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setViewModel(viewModel: NoteEditorViewModel) {
        // The model is not stored, so each call just rebinds the given one.
        binding?.setNotes(viewModel)
    }
}
