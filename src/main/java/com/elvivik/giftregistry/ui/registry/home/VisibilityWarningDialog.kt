/*
 * Shows a bottom-sheet warning whose text depends on the registry type. newInstance stores that
 * type as an ordinal in the arguments. The framework then calls onCreateDialog, which makes the
 * sheet open fully expanded, then onCreateView, which inflates the binding, then onViewCreated,
 * which reads the type and fills in the text. The binding is only non-null from onCreateView
 * onward, so onViewCreated depends on running after it.
 */
package com.elvivik.giftregistry.ui.registry.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.data.model.RegistryType
import com.elvivik.giftregistry.databinding.VisibilityWarningDialogBinding

internal class VisibilityWarningDialog : BottomSheetDialogFragment() {

    private var binding: VisibilityWarningDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Without this listener, the sheet could open partially collapsed rather than fully
        // expanded.
        dialog.setOnShowListener(ExpandOnShowListener)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VisibilityWarningDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments at all, this falls back to MISC. If arguments exist but lack the key,
        // getInt returns 0, which selects the first RegistryType constant. Because the value is an
        // ordinal, it is only meaningful while the enum's order stays the same.
        val registryTypeOrdinal = arguments?.getInt(ARG_REGISTRY_TYPE) ?: RegistryType.MISC.ordinal
        val registryType = RegistryType.values()[registryTypeOrdinal]

        // Only WEDDING and BABY have their own warning text. All other types share the generic
        // text.
        val publicWarningRes = when (registryType) {
            RegistryType.WEDDING -> R.string.home_registry_public_warning_wedding
            RegistryType.BABY -> R.string.home_registry_public_warning_baby
            else -> R.string.home_registry_public_warning_generic
        }

        with(binding!!) {
            // Gives this fragment to the layout's dialog variable so the bound views can refer to
            // it.
            setDialog(this@VisibilityWarningDialog)
            publicWarning.setText(publicWarningRes)
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    /**
     * This object holds no state, so a single instance serves every dialog.
     */
    private object ExpandOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface?) {
            // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
            // design_bottom_sheet is the sheet container inside that dialog, and the behavior read
            // from it is what gets set to expanded.
            val dialog = di as BottomSheetDialog
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        fun newInstance(registryType: RegistryType): VisibilityWarningDialog {
            val dialog = VisibilityWarningDialog()

            val args = Bundle()
            // The ordinal stored here is turned back into the enum in onViewCreated.
            args.putInt(ARG_REGISTRY_TYPE, registryType.ordinal)
            dialog.arguments = args
            return dialog
        }

        const val TAG = "VisibilityWarningDialog"
        private const val ARG_REGISTRY_TYPE = "registry_type"
    }
}
