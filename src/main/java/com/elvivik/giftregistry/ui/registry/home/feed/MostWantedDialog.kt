/*
 * Bottom sheet dialog that shows an image matched to the registry type and opens fully expanded.
 * create stores the type's ordinal in the arguments. onViewCreated reads it back to choose the
 * image and hands the fragment to the binding, and showIn adds the dialog to a FragmentManager
 * under a fixed tag.
 */
package com.elvivik.giftregistry.ui.registry.home.feed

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
import com.elvivik.giftregistry.databinding.MostWantedDialogBinding

internal class MostWantedDialog : BottomSheetDialogFragment() {

    /**
     * Sets the sheet to the expanded state each time the dialog is shown.
     */
    private object ExpandOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface?) {
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private var binding: MostWantedDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(ExpandOnShowListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return MostWantedDialogBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to MISC only when there are no arguments. If arguments exist without the key,
        // getInt returns 0 and the first RegistryType constant is used. The ordinal indexes
        // values(), so it must come from create with the same enum order.
        val registryType = arguments?.getInt("registry_type") ?: RegistryType.MISC.ordinal
        val typeValue = RegistryType.values()[registryType]
        var imageRes = R.drawable.icon_stand_mixer

        // Only BABY replaces the default stand mixer icon, using the teddy bear instead.
        imageRes = when (typeValue) {
            RegistryType.BABY -> R.drawable.icon_teddy_bear
            else -> imageRes
        }

        binding!!.let {
            it.setDialog(this)
            it.itemImage.setImageResource(imageRes)
        }
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, "MostWantedDialog")
    }

    companion object {
        fun create(registryType: RegistryType): MostWantedDialog {
            val dialog = MostWantedDialog()
            dialog.arguments = Bundle().apply {
                putInt("registry_type", registryType.ordinal)
            }
            return dialog
        }
    }
}
