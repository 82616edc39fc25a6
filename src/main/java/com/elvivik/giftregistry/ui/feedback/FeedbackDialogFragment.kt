/*
 * Shows an alert dialog whose title and message come from an EthnioScreener passed in the fragment
 * arguments, and reports which button the user pressed. Callers build it through create, which
 * parcels the screener into the arguments, then show it with showFeedbackDialog. In onCreate the
 * target fragment becomes the listener if it implements FeedbackListener; otherwise button presses
 * only close the dialog.
 */
package com.elvivik.giftregistry.ui.feedback

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.theme.ThemedContextWrapper
import com.elvivik.gram.model.rules.EthnioScreener

/**
 * Generic dialog component that presents a direct feedback prompt to the user.
 * The prompt content is defined using an EthnioScreener object.
 */
class FeedbackDialogFragment : DialogFragment() {

    /**
     * Interface for communicating choices made within the dialog.  The target
     * fragment of this dialog receives these callbacks if it implements them.
     */
    interface FeedbackListener {
        fun onFeedbackProvided(screener: EthnioScreener)
        fun onFeedbackDeclined(screener: EthnioScreener)
    }

    /**
     * Stays null when no target fragment is set or the target doesn't implement FeedbackListener,
     * so both callbacks are then skipped.
     */
    private var listener: FeedbackListener? = null

    companion object {
        private const val SCREENER_ARG = "screener"

        private const val TAG = "GiftGuideFeedbackDialogFragment"

        fun create(screener: EthnioScreener): FeedbackDialogFragment {
            return FeedbackDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SCREENER_ARG, screener)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val target = targetFragment
        if (target is FeedbackListener) {
            listener = target
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was not built through create, since the screener argument is then
        // absent.
        val screener = arguments?.getParcelable<EthnioScreener>(SCREENER_ARG)!!
        val contextWrapper = ThemedContextWrapper(requireNotNull(context))

        return AlertDialog.Builder(contextWrapper, R.style.Widget_Registry_Dialog_Alert_BlueAccent).apply {
            setTitle(screener.title)
            setMessage(screener.body)
            // The dialog is dismissed before the listener runs, and allowing state loss lets the
            // dismissal go through even after the host's state has been saved.
            setPositiveButton(R.string.provide_feedback) { dialogInterface, _ ->
                dismissAllowingStateLoss()
                listener?.onFeedbackProvided(screener)
            }
            setNegativeButton(R.string.decline_feedback) { dialogInterface, _ ->
                listener?.onFeedbackDeclined(screener)
            }
        }.create()
    }

    fun showFeedbackDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }
}
