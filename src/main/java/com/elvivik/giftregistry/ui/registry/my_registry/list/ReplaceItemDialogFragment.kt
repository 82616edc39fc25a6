/*
 * Shows a one-button alert whose message is a string resource id passed in through newInstance.
 * The id is kept in the arguments, so onCreateDialog can read it again when the framework
 * recreates the dialog. The OK button has no listener, so pressing it only dismisses the alert.
 */
package com.elvivik.giftregistry.ui.registry.my_registry.list

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import androidx.core.os.bundleOf
import com.elvivik.GuestRegistry.R

class ReplaceItemDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertBuilder = AlertDialog.Builder(context, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
        // arguments!! assumes creation through newInstance. Without arguments this throws.
        return alertBuilder.setMessage(arguments!!.getInt("message"))
            .setPositiveButton(R.string.ok, null)
            .create()
    }

    /**
     * The fixed "replace_item" tag identifies the dialog in the FragmentManager.
     */
    fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager, "replace_item")

    companion object {
        fun newInstance(message: Int): ReplaceItemDialogFragment = ReplaceItemDialogFragment()
            .apply {
                arguments = bundleOf("message" to message)
            }
    }
}
