/*
 * Shows a dialog with the dialog_loading layout that the user cannot cancel, and it is opened
 * through showLoading under a fixed tag.
 */
package com.elvivik.giftregistry.ui.loading

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R

class LoadingDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "loading"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog and the fragment are both marked non-cancellable, so back presses and outside
        // touches do not close it and only code can dismiss it.
        setCancelable(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_loading, container, false)

    fun showLoading(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }
}
