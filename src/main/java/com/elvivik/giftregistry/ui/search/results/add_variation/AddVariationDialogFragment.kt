/*
 * Shows a product's variation picker in a bottom sheet and leaves the decisions to the injected
 * AddVariationPresenter, which calls back through AddVariationView. The product, add-item method
 * and screen travel in the arguments bundle, with the two enums stored as ordinals, and onCreate
 * copies them into the presenter. The presenter is attached in onCreateView, binds the product
 * once the view exists, subscribes in onStart and is detached in onDestroyView. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.elvivik.giftregistry.ui.search.results.add_variation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.Snackbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.databinding.AddVariationDialogBinding
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail
import timber.log.Timber
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AddVariationDialogFragment : BottomSheetDialogFragment(), AddVariationView {

    @Inject
    lateinit var presenter: AddVariationPresenter

    // Cleared in onDestroyView to tie the binding to the view lifecycle
    private var binding: AddVariationDialogBinding? = null

    override fun onAttach(context: Context) {
        // Dagger fills presenter here, ahead of onCreate, which is the first callback to use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onSaveInstanceState strips "product", so after the fragment is recreated this is null
        // and the dialog closes itself instead of showing without a product.
        val product: ProductDetail? = arguments!!.getParcelable("product")
        if (product == null) {
            dismissAllowingStateLoss()
            Timber.i(IllegalStateException("Product null - the app was likely destroyed and restored"))
            return
        }
        // Enums are read back by ordinal, so reordering AddItemMethod or Screen changes what a
        // stored index means; a missing key falls back to SEARCH.
        val addItemMethodIndex = arguments!!.getInt("add_item_method", AddItemMethod.SEARCH.ordinal)
        presenter.addItemMethod = AddItemMethod.values()[addItemMethodIndex]

        val screenIndex = arguments!!.getInt("screen", Screen.SEARCH_RESULTS.ordinal)
        presenter.screen = Screen.values()[screenIndex]
        presenter.product = product
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d: Dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view can only be looked up once the dialog is shown, so it is expanded in the
        // show listener, skipping the collapsed peek height.
        d.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return d
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is attached before the binding is inflated; any setModel or
        // setSelectedVariations call before then is dropped by the null-safe binding access.
        presenter.attachView(this)
        binding = AddVariationDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindProduct()
        val viewGroup = binding!!.productVariationView
        viewGroup.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribeToUpdates()
    }

    override fun onStop() {
        super.onStop()
        presenter.clearVariationSelection()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the product parcelable out of saved state; onCreate handles the resulting null
        // product.
        arguments?.remove("product")
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding = null
    }

    // AddVariationView
    override fun setModel(model: AddVariationViewModel) {
        binding?.setViewModel(model)
    }

    override fun closeView() {
        dismiss()
    }

    override fun showMessage(@StringRes message: Int) {
        Snackbar.make(binding!!.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun setSelectedVariations(selectedVariations: Map<String, String>) {
        // Flushes pending bindings so the bound model reaches productVariationView before
        // selections are set on it; the map is copied into a mutable one for the setter.
        binding?.executePendingBindings()
        binding?.productVariationView?.setVariationSelections(selectedVariations.toMutableMap())
    }

    override fun showLoginPrompt() {
        // fragmentManager is null when the fragment is not attached, and the prompt is then
        // skipped.
        val fragmentManager = fragmentManager
        fragmentManager?.let {
            val promptFragment = LoginPromptDialogFragment()
            promptFragment.showLoginPrompt(it)
        }
    }

    companion object Factory {

        /**
         * Creates a new new instance of the add variation fragment dialog and sets it's arguments
         */
        fun newInstance(product: ProductDetail, addItemMethod: AddItemMethod, screen: Screen): AddVariationDialogFragment {
            // Keys and ordinal encoding here must match what onCreate reads.
            val addItemDialog = AddVariationDialogFragment()
            val args = Bundle()
            args.putParcelable("product", product)
            args.putInt("add_item_method", addItemMethod.ordinal)
            args.putInt("screen", screen.ordinal)
            addItemDialog.arguments = args
            return addItemDialog
        }
    }
}
