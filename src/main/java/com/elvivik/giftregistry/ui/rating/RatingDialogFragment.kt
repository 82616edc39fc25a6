/*
 * Shows the app-rating prompt as a dialog that touch and cancel cannot close, with back press
 * routed to the presenter. The presenter must be assigned before onCreateView, which attaches it
 * and binds it as the view model. start runs once the view exists, and detach runs in
 * onDestroyView. The presenter answers through RatingView to close the dialog or open the store
 * listing.
 */
package com.elvivik.giftregistry.ui.rating

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.RatingDialogBinding
import com.elvivik.giftregistry.ui.common.BaseDialogFragment

class RatingDialogFragment : BaseDialogFragment(), RatingView {
    /**
     * Must be assigned before the dialog is created; the first access otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RatingPresenter

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RatingDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(activity, theme) {
            // Replaces the default back handling, so the presenter decides whether the dialog
            // closes.
            override fun onBackPressed() {
                presenter.onDismiss()
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun showRatingDialog(manager: FragmentManager) {
        show(manager, "rating")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RatingDialogBinding.inflate(inflater, container, false)
        presenter.attach(this)
        binding!!.setRatingViewModel(presenter)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    override fun dismissRating() {
        dismiss()
    }

    override fun openAppStore() {
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.giftregistry"))
        startActivity(viewIntent)
        // The dialog is closed right after the store activity starts.
        dismiss()
    }

    companion object
}
