/*
 * Shows a lens introduction as an alert dialog. Callers go through showFirstTimeDialog with a
 * fragment manager, and onCreateDialog then builds the dialog from an inflated layout binding with
 * one OK button.
 */
package com.elvivik.giftregistry.ui.lens.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.LensFirstTimeBinding
import com.elvivik.giftregistry.ui.common.BaseDialogFragment

class FirstTimeLensUserDialogFragment : BaseDialogFragment() {
    fun showFirstTimeDialog(fragmentManager: FragmentManager) {
        // The tag is the name under which the fragment manager tracks this dialog.
        show(fragmentManager, "lens_first_time")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LensFirstTimeBinding.inflate(LayoutInflater.from(context))
        return AlertDialog.Builder(context, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
