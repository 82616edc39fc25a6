/*
 * Shows a themed sign-out confirmation alert and reports which button was pressed to a
 * SignOutListener. newInstance stores the message resource in the arguments, and onCreateDialog
 * reads it back. The listener comes only from the target fragment in onCreate, so the caller must
 * set a target fragment that implements SignOutListener before the dialog is shown. Otherwise both
 * buttons just close the dialog and call nothing.
 */
package com.elvivik.giftregistry.ui.registry.home

import android.app.Dialog
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.annotation.VisibleForTesting
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.theme.ThemedContextWrapper

internal class SignOutDialogFragment : DialogFragment() {

    @VisibleForTesting
    internal var listener: SignOutListener? = null

    interface SignOutListener {
        fun onSignOut()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener stays null when there is no target fragment or when the target does not
        // implement the interface.
        if (targetFragment is SignOutListener) {
            listener = targetFragment as? SignOutListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The default message is used both when the key is missing and when arguments is null.
        val message: Int = arguments?.getInt(ARG_MESSAGE, R.string.login_sign_out_confirm)
                ?: R.string.login_sign_out_confirm

        // requireNotNull throws if the fragment is not attached, because context is then null.
        val wrappedContext = ThemedContextWrapper(requireNotNull(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(wrappedContext, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
        builder.setTitle(R.string.login_sign_out_dialog_title)
                .setMessage(message)
                .setPositiveButton(R.string.login_sign_out) { dialogInterface, i ->
                    listener?.onSignOut()
                }
                .setNegativeButton(R.string.cancel) { dialogInterface, i ->
                    listener?.onCancel()
                }

        return builder.create()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {

        /**
         * Passing the message through arguments rather than a field means the framework restores
         * it when the fragment is recreated.
         */
        fun newInstance(@StringRes message: Int = R.string.login_sign_out_confirm): SignOutDialogFragment {
            val fragment = SignOutDialogFragment()

            val args = Bundle()
            args.putInt(ARG_MESSAGE, message)
            fragment.arguments = args

            return fragment
        }

        const val TAG = "SignOutDialogFragment"
        private const val ARG_MESSAGE = "message"
    }
}
