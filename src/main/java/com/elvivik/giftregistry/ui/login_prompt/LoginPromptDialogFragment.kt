/*
 * Shows an alert that asks the user to get started, and the positive button is wired to
 * LoginPromptPresenter. The negative button and cancellation are reported to a DismissListener
 * taken from the target fragment. The presenter must be assigned before the view is created,
 * because onCreateView attaches this fragment to it, and onDestroy clears its disposables.
 */
package com.elvivik.giftregistry.ui.login_prompt

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.theme.ThemedContextWrapper
import com.elvivik.giftregistry.ui.common.BaseDialogFragment

class LoginPromptDialogFragment : BaseDialogFragment(), LoginPromptView {
    companion object {
        private const val TAG = "login_prompt"
    }

    lateinit var presenter: LoginPromptPresenter

    /**
     * Stays null when the target fragment does not implement DismissListener, and the dismissal
     * callbacks are then skipped.
     */
    private var listener: DismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val targetFragment = targetFragment
        if (targetFragment is DismissListener) {
            listener = targetFragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The themed wrapper gives the alert its styling, and requireNotNull throws if the
        // fragment has no context.
        val themedContext = ThemedContextWrapper(requireNotNull(context))

        return AlertDialog.Builder(themedContext, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
                .setTitle(R.string.login_prompt_title)
                .setMessage(R.string.login_prompt_message)
                .setPositiveButton(R.string.login_prompt_get_started,
                        DialogInterface.OnClickListener { _, _ -> presenter.onGetStartedClicked() })
                .setNegativeButton(R.string.cancel,
                        DialogInterface.OnClickListener { _, _ -> listener?.onDismissed() })
                .setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.keyCode == KeyEvent.ACTION_UP) {
                        listener?.onDismissed()
                    }

                    // Returning false leaves the key unconsumed, so the dialog's normal key
                    // handling still runs.
                    false
                })
                .create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter needs this view attached so it can dismiss the prompt when get started is
        // pressed.
        presenter.attachView(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearDisposables()
    }

    /**
     * Notifies the listener when the dialog is cancelled.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.onDismissed()
    }

    fun showLoginPrompt(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    interface DismissListener {
        /**
         * Called when the user dismisses the login dialog without getting started.
         */
        fun onDismissed()
    }
}
