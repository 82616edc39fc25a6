package com.elvivik.giftregistry.binding

import android.databinding.BindingAdapter
import android.widget.EditText

/**
 * [android.widget.EditText] data binding adapters and methods.
 */
object EditTextBindings {

    /**
     * Sets text for the specified [EditText] to [text] if the content of [text] does not match
     * the text of the specified [EditText]. If the [EditText] was empty, the cursor is moved to
     * the end of the new text.
     *
     * @param editText The EditText to bind to
     * @param text The string to bind to
     */
    @BindingAdapter("bindText")
    @JvmStatic
    fun setTextIfChanged(editText: EditText, text: String?) {
        // Skipping equal text avoids setText, which would reset the selection and notify text
        // watchers during two-way binding.
        val isTextEqual = editText.text.toString()
        if (isTextEqual == text) {
            return
        }

        // Checked before setText. An empty field puts the caret at the end of the new text. Null
        // text just clears the field.
        val atEnd = editText.text.isEmpty()
        editText.setText(text)

        if (atEnd && text != null) {
            editText.setSelection(text.length)
        }
    }
}
