/*
 * Shows a non-cancelable alert saying that several generic registries already exist for an
 * occasion, and reports the user's choice to the target fragment. newInstance stores the occasion
 * in the arguments bundle, onCreate reads it back and builds the view model, and onCreateDialog
 * uses the view model's message as the alert body. The manage button dismisses and calls
 * onCheckFailed, and the create-new button dismisses and calls onCheckCancelled. If there is no
 * listener, both buttons only dismiss.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_multiple

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.theme.ThemedContextWrapper
import com.elvivik.giftregistry.ui.check_duplicate_registry.CheckDuplicateRegistryListener
import java.util.HashMap

/**
 * Tells the user that generic registries already exist for the given occasion and lets them
 * either manage the existing ones or go on creating a new one.
 */
class MultipleDuplicateGenericRegsitriesDialog : DialogFragment() {

    companion object MultipleDuplicateDialogFactory {

        private const val ARG_REGISTRY_OCCASION = "registry_ocassion"

        private const val MULTIPLE_DUPLICATION_GENERATED_REGISTRIES_TAG = "multiple_duplicate_generic_registries_found"

        /**
         * The occasion goes into the arguments bundle rather than a constructor, so it is still
         * there when the framework recreates the fragment.
         */
        fun newInstance(occasion: String): MultipleDuplicateGenericRegsitriesDialog {
            val dialog = MultipleDuplicateGenericRegsitriesDialog()
            val arguments = Bundle()
            arguments.putString(ARG_REGISTRY_OCCASION, occasion)
            dialog.arguments = arguments

            return dialog
        }
    }

    private lateinit var occasion: String

    private lateinit var viewModel: MultipleDuplicateViewModel

    private var listener: CheckDuplicateRegistryListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an instance built by newInstance, because the !! throws when the arguments bundle
        // is missing.
        occasion = arguments!!.getString(ARG_REGISTRY_OCCASION)
        viewModel = MultipleDuplicateViewModel(occasion)

        // The listener is set only when the target fragment implements the interface, so a plain
        // target gets no callbacks.
        if (targetFragment is CheckDuplicateRegistryListener) {
            listener = targetFragment as CheckDuplicateRegistryListener
        }

        // This works with setCancelable(false) and setCanceledOnTouchOutside(false) below, so
        // neither back presses nor outside taps close the dialog and the user must pick a button.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: throw IllegalArgumentException("Required value was null.")

        val themeContext = ThemedContextWrapper(context)

        // The chain ends in show(), which returns the shown AlertDialog, so builder holds the
        // dialog itself and not an AlertDialog.Builder.
        val builder = AlertDialog.Builder(themeContext, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
                .setTitle(R.string.duplicate_registry_title)
                .setMessage(viewModel.message.resolveString(context))
                .setPositiveButton(R.string.duplicate_registry_manage) { _, _ ->
                    dismiss()
                    listener?.onCheckFailed()
                }
                .setNegativeButton(R.string.duplicate_registry_create_new) { _, _ ->
                    dismiss()
                    listener?.onCheckCancelled()
                }
                .setCancelable(false)
                .show()

        builder.setCanceledOnTouchOutside(false)

        return builder
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, MULTIPLE_DUPLICATION_GENERATED_REGISTRIES_TAG)
    }

    private var cachedViews: HashMap<Any, Any>? = null

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
