/*
 * Shows a non-cancelable alert about one existing generic registry, with a data-bound body that
 * describes it, and passes the user's choice to the target fragment. newInstance stores the
 * RegistrySummary as a Parcelable argument. onCreate restores it and wraps it in
 * SingleDuplicateViewModel, which onCreateDialog binds into the inflated layout. The manage button
 * passes the registry to onDuplicateRegistryFound, and the create-new button dismisses and calls
 * onCheckCancelled.
 */
package com.elvivik.giftregistry.ui.check_duplicate_registry.found_generic_single

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.DuplicateGenericBodyBinding
import com.elvivik.giftregistry.theme.ThemedContextWrapper
import com.elvivik.giftregistry.ui.check_duplicate_registry.CheckDuplicateRegistryListener
import com.elvivik.gram.model.grws.RegistrySummary
import java.util.HashMap

/**
 * Tells the user that a generic registry already exists for the chosen occasion and lets them
 * either manage that registry or go on creating a new one.
 */
class SingleDuplicateGenericRegistryDialog : DialogFragment() {

    companion object SingleDuplicateDialogFactory {

        private const val ARG_REGISTRY = "registry"

        private const val SINGLE_DUPLICATION_GENERATED_REGISTRIES_TAG = "single_duplicate_generic_registry_found"

        fun newInstance(registry: RegistrySummary): SingleDuplicateGenericRegistryDialog {
            val dialog = SingleDuplicateGenericRegistryDialog()
            val arguments = Bundle()
            arguments.putParcelable(ARG_REGISTRY, registry)

            dialog.arguments = arguments

            return dialog
        }
    }

    private lateinit var registry: RegistrySummary

    private lateinit var viewModel: SingleDuplicateViewModel

    private var binding: DuplicateGenericBodyBinding? = null

    private var listener: CheckDuplicateRegistryListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The registry must have been put in by newInstance, because the !! throws when the
        // arguments bundle is absent.
        registry = arguments!!.getParcelable<RegistrySummary>(ARG_REGISTRY)
        viewModel = SingleDuplicateViewModel(registry)

        // Callbacks reach the target fragment only when it implements
        // CheckDuplicateRegistryListener, and otherwise they are skipped.
        if (targetFragment is CheckDuplicateRegistryListener) {
            listener = targetFragment as CheckDuplicateRegistryListener
        }

        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated from the fragment's own context, not the themed wrapper built
        // below, and the view model is set as its handler so the layout's bindings read their
        // values from it.
        binding = DuplicateGenericBodyBinding.inflate(LayoutInflater.from(context))
        binding!!.setFoundGenericSingleHandler(viewModel)

        val themeContext = ThemedContextWrapper(
                context ?: throw IllegalArgumentException("Required value was null.")
        )

        // show() at the end returns the displayed AlertDialog, so builder is the dialog this
        // method returns.
        val builder = AlertDialog.Builder(themeContext, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
                .setTitle(R.string.duplicate_registry_title)
                .setView(binding?.root)
                .setPositiveButton(R.string.duplicate_registry_manage) { _, _ ->
                    listener?.onDuplicateRegistryFound(registry)
                }
                .setNegativeButton(R.string.duplicate_registry_create_new) { _, _ ->
                    dismiss()
                    listener?.onCheckCancelled()
                }
            .setCancelable(false)
            .show()

        builder.setCanceledOnTouchOutside(false)
        return builder
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, SINGLE_DUPLICATION_GENERATED_REGISTRIES_TAG)
    }

    /**
     * A cancel reports the registry through onDuplicateRegistryFound, the same callback the manage
     * button uses.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.onDuplicateRegistryFound(registry)
    }

    private var cachedViews: HashMap<Any, Any>? = null

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
