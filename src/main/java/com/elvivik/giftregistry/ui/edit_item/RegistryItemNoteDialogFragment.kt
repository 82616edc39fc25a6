/*
 * Dialog for writing a registry item's note, with the text held by NoteEditPresenter. The starting
 * note comes from saved state if present, otherwise from the argument set by DialogFactory, and is
 * pushed into the presenter before the view is built. The presenter answers through NoteEditView:
 * showNoteText passes the note to the target fragment's onSave, close calls its onCancel, and both
 * then dismiss the dialog.
 */
package com.elvivik.giftregistry.ui.edit_item

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.DialogEditNoteBinding
import com.elvivik.giftregistry.ui.common.BaseDialogFragment
import com.elvivik.giftregistry.view.counter.CharacterCountAccessibilityDelegate
import javax.inject.Inject

class RegistryItemNoteDialogFragment : BaseDialogFragment(), NoteEditView {

    companion object {
        @JvmField
        val factory = DialogFactory()
    }

    @Inject
    lateinit var presenter: NoteEditPresenter

    private var binding: DialogEditNoteBinding? = null
    private var listener: RegistryItemNoteDialogFragment.NoteDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a target that implements NoteDialogListener receives results. Without one, the
        // dialog still dismisses but reports nothing.
        targetFragment?.let {
            if (it is NoteDialogListener)
                listener = it
        }

        // Saved state wins over the argument, so text typed before recreation is kept. A null note
        // skips updateNote entirely.
        val note = savedInstanceState?.getString("save_state_note") ?: arguments?.getString("arg_note_text")
        note?.let { presenter.updateNote(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val newBinding = DialogEditNoteBinding.inflate(inflater, container, false)
        binding = newBinding
        newBinding.setHandler(presenter)
        presenter.attachView(this)
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.let {
            // The counter view is looked up by id and may be absent, in which case no
            // accessibility delegate is set.
            val counterView = it.root.findViewById<TextView>(R.id.textinput_counter)
            val layout = it.noteLayout

            if (counterView != null) {
                ViewCompat.setAccessibilityDelegate(counterView, CharacterCountAccessibilityDelegate(layout))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Asks for the soft keyboard to open together with the dialog.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A missing view model saves a null note, and onCreate then falls back to the argument.
        val note = binding?.viewModel?.note
        outState.putString("save_state_note", note)
    }

    fun showDialog(manager: FragmentManager?) = this.show(manager, "RegistryItemNoteDialogFragment")

    override fun bindModel(viewModel: EditItemViewModel) {
        binding?.setViewModel(viewModel)
    }

    override fun close() {
        listener?.onCancel()
        dismiss()
    }

    override fun showNoteText(note: String) {
        listener?.onSave(note)
        dismiss()
    }

    class DialogFactory {
        /**
         * A null note is allowed here and leaves the presenter's note untouched in onCreate.
         */
        fun newInstance(note: String?): RegistryItemNoteDialogFragment {
            return RegistryItemNoteDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_note_text", note)
                }
            }
        }
    }

    interface NoteDialogListener {
        fun onSave(note: String)
        fun onCancel()
    }
}
