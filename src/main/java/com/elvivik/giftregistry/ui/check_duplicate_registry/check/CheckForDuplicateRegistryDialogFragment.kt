/*
 * Shows the duplicate-registry check as a dialog that cannot be cancelled directly, with its
 * lifecycle driving a CheckForDuplicateRegistryPresenter. The presenter gets the view in
 * onCreateView and is initialized once the view exists. It runs the check on each onStart, clears
 * its subscriptions on onStop and drops the view on onDestroyView. The dialog closes only when the
 * presenter calls dismissView.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.check

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.ui.common.BaseDialogFragment

class CheckForDuplicateRegistryDialogFragment : BaseDialogFragment(), CheckDuplicateView {

    lateinit var presenter: CheckForDuplicateRegistryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val targetFragment = targetFragment
        // Without a target fragment implementing DuplicateRegistryCallback, the presenter keeps no
        // callback and the outcome of the check is not reported anywhere.
        if (targetFragment is DuplicateRegistryCallback) {
            presenter.setCallback(targetFragment)
        }
    }

    // Prevents actual dismissal of the dialog and handles it ourselves.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            // anonymous implementation
            object : Dialog(activity, theme) {
                // A back press goes through the presenter's cancel path, which dismisses the
                // dialog and reports no duplicates.
                override fun onBackPressed() {
                    presenter.onCancelClicked()
                }
            }.apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter.attachView(this)

        return inflater.inflate(R.layout.dialog_check_duplicate_registries, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.initialize()
    }

    override fun onStart() {
        super.onStart()
        // Runs again after every stop and restart, because onStop clears the pending request.
        presenter.checkForDuplicates()
    }

    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    /**
     * Shows this dialog using the given [fragmentManager].
     */
    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "check_duplicate_registry")
    }

    /**
     * Invoked by the presenter to dismiss the dialog.
     */
    override fun dismissView() {
        dismiss()
    }

    companion object
}
