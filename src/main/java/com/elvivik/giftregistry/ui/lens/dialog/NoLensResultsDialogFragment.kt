/*
 * Shows a no-results message as an alert dialog. Callers go through showNoResultsDialog with a
 * fragment manager, and onCreateDialog then builds it from an inflated layout binding with a
 * single try-again button.
 */
package com.elvivik.giftregistry.ui.lens.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.LensNoResultsBinding
import com.elvivik.giftregistry.ui.common.BaseDialogFragment

class NoLensResultsDialogFragment : BaseDialogFragment() {
    fun showNoResultsDialog(fragmentManager: FragmentManager) {
        // The dialog is registered under this tag in the given fragment manager.
        show(fragmentManager,"no_lens_results")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LensNoResultsBinding.inflate(LayoutInflater.from(context))
        return AlertDialog.Builder(context, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
            .setView(binding.root)
            .setPositiveButton(R.string.try_again, null)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
