/*
 * Shows an alert saying a registry of the same event type already exists, and reports that
 * registry to a listener when the user accepts it. onCreate reads the registry and the allowCancel
 * flag from the arguments that newInstance writes, builds the view model that supplies the body
 * text, and takes the target fragment as the listener. onCreateDialog then sets the title by event
 * type and adds a positive button that reports the registry and dismisses. When allowCancel is
 * false there is no cancel button, and both the back key and onCancel report the registry.
 * Otherwise a cancel button just dismisses the dialog.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.found_primary

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.view.KeyEvent

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.theme.ThemedContextWrapper
import com.elvivik.giftregistry.ui.check_duplicate_registry.CheckDuplicateRegistryListener
import com.elvivik.gram.model.grws.EventType
import com.elvivik.gram.model.grws.RegistrySummary

class DuplicatePrimaryRegistryDialog : DialogFragment() {
    private lateinit var registry: RegistrySummary
    private var allowCancel: Boolean = false
    private lateinit var viewModel: DuplicatePrimaryViewModel
    private var listener: CheckDuplicateRegistryListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both reads use arguments!!, so the dialog must be built through newInstance or this
        // throws.
        registry = arguments!!.getParcelable("registry")
        allowCancel = arguments!!.getBoolean("allowCancel")
        viewModel = DuplicatePrimaryViewModel(registry.type)

        // The listener is set only when the target fragment implements
        // CheckDuplicateRegistryListener; otherwise every listener?. call below does nothing.
        val target = targetFragment
        if (target is CheckDuplicateRegistryListener) {
            listener = target
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Only BABY gets its own title; every other event type shares the generic one.
        val duplicateResource: Int =
                when (registry.type) {
                    EventType.BABY -> R.string.duplicate_baby_registry_title
                    else -> R.string.duplicate_registry_title
                }

        val safeContext = context ?: throw IllegalArgumentException("Required value was null.")

        val themedContext = ThemedContextWrapper(safeContext)

        val dialogBuilder = AlertDialog.Builder(themedContext, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
                .setTitle(duplicateResource)
                .setMessage(viewModel.body.resolveString(context!!))
                .setPositiveButton(R.string.duplicate_registry_manage_existing,
                        { _, _ ->
                            listener?.onDuplicateRegistryFound(registry)
                            dismiss()
                        })

        // Whether the dialog is cancelable picks the branch: true adds a cancel button, false adds
        // a back-key hook.
        return (if (!allowCancel) {
            dialogBuilder.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.keyCode == KeyEvent.ACTION_UP) {
                        listener?.onDuplicateRegistryFound(registry)
                    }
                }
                // Returning false leaves the key event unconsumed, so the dialog's default back
                // handling still runs.
                false
            }
        } else {
            dialogBuilder.setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
        }).create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Closing a non-cancelable dialog without the button still counts as choosing the existing
        // registry.
        if (!allowCancel) {
            listener?.onDuplicateRegistryFound(registry)
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        this.show(fragmentManager, "duplicate_registry_found")
    }

    companion object Factory {
        /**
         * allowCancel defaults to false, so callers get the non-cancelable form unless they ask
         * otherwise.
         */
        fun newInstance(registry: RegistrySummary, allowCancel: Boolean = false): DuplicatePrimaryRegistryDialog {
            val dialog = DuplicatePrimaryRegistryDialog()

            val args = Bundle()
            args.putParcelable("registry", registry)
            args.putBoolean("allowCancel", allowCancel)
            dialog.arguments = args

            return dialog
        }
    }
}
