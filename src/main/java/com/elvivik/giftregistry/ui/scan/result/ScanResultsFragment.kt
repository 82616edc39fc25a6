/*
 * Shows the outcome of a barcode scan: an instructions header and a product row with a quantity
 * stepper, both bound to models that the presenter hands over through the ScanResultsView
 * callbacks. The fragment attaches itself to the injected presenter when the view is inflated and
 * starts it once the view exists. It subscribes to auth events in onStart, stops the presenter in
 * onStop, detaches it in onDestroyView and clears pending add work in onDestroy. User input from
 * the stepper, the variation dialog and the login prompt is forwarded to the presenter. Presenter
 * calls update the bound models, tint-animate the stepper, vibrate, announce for accessibility, or
 * open dialogs and activities.
 */
package com.elvivik.giftregistry.ui.scan.result

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED
import android.view.accessibility.AccessibilityManager
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.ScanResultsBinding
import com.elvivik.giftregistry.extensions.isAccessibilityEnabled
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.edit_item.RegistryEditItemActivity
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment
import com.elvivik.giftregistry.ui.scan.ScanCallback
import com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationDialogFragment
import com.elvivik.giftregistry.view.HorizontalQuantityStepper
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.product.ProductDetail
import javax.inject.Inject

/**
 * Serves as the presenter's view and as the callback target for the login prompt, the variation
 * dialog and the quantity stepper.
 */
class ScanResultsFragment : BaseFragment(),
                            LoginPromptDialogFragment.DismissListener,
                            ScanResultsView,
                            SelectVariationDialogFragment.Listener,
                            HorizontalQuantityStepper.OnQuantityChangeListener {

    companion object {

        fun create(): ScanResultsFragment = ScanResultsFragment()
    }

    /**
     * Must be injected before onCreateView, because that method hands it to the binding and
     * attaches to it.
     */
    @Inject
    lateinit var presenter: BarcodeScanPresenter

    /**
     * Non-null only from onCreateView to onDestroyView. Lifecycle methods in that window use !!,
     * while presenter callbacks use safe calls and do nothing when no view exists.
     */
    private var binding: ScanResultsBinding? = null

    private var accessibilityManager: AccessibilityManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached here so that showNotFound can check isEnabled before announcing.
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScanResultsBinding.inflate(inflater, container, false)
        binding!!.setScanResultsHandler(presenter)

        // Attaching happens here, before onViewCreated calls start, so the presenter already has a
        // view when it begins pushing models.
        presenter.attachPresentation(this)

        return binding!!.root
    }

    override fun setMaxQuantity(maxQuantity: Int) {
        // Does nothing when the product row or its stepper is absent from the binding.
        binding!!.scanResultsProduct?.quantityStepper?.maxQuantity = maxQuantity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start may set the instructions and product models on the binding, so the pending
        // bindings are executed right after it.
        presenter.start()

        binding!!.executePendingBindings()
        binding!!.scanResultsProduct!!.executePendingBindings()
        binding!!.scanResultsProduct!!.let {
            it.quantityStepper.addQuantityChangeListener(this)
            // White is the resting tint, and animateBackground begins and ends on the same white.
            val tint = ContextCompat.getColorStateList(context!!, R.color.just_white)
            it.quantityStepper.backgroundTintList = tint
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribeAuthEvents()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is cleared, the safe-call callbacks become no-ops until a new view is
        // created.
        binding = null
        presenter.detachPresentation()
    }

    override fun onDestroy() {
        // Pending add work is cleared only here, not in onStop or onDestroyView.
        presenter.clearAddDisposables()
        super.onDestroy()
    }

    override fun onQuantityChanged(from: Int, to: Int) {
        // Pending binding changes are applied before the presenter receives the from/to
        // quantities.
        binding?.executePendingBindings()
        binding?.scanResultsProduct?.executePendingBindings()
        presenter.onQuantityChanged(from, to)
    }

    override fun onProductSelected(productDetail: ProductDetail) = presenter.publishProductResult(productDetail)

    /**
     * The variation dialog was cancelled, so the scan is reset.
     */
    override fun onCancelled() = presenter.resetScan()

    override fun showInstructions(model: ScanInstructionsModel) {
        binding?.scanResultItem = model
    }

    override fun showQuantityPicker(model: ScanResultItemModel) {
        binding?.scanResultsProduct?.result = model
    }

    override fun showProductDetail(productDetail: ProductDetail) {
        val fragment = SelectVariationDialogFragment.newInstance(productDetail)
        // Makes this fragment, which implements the dialog's Listener, the dialog's target.
        fragment.setTargetFragment(this, 0)
        fragment.show(fragmentManager, "variation_selector")
    }

    override fun setRetryAction(callback: () -> Unit) {
        (parentFragment as? ScanCallback)?.setOnFinished(callback)
    }

    override fun showMessage(@StringRes messageRes: Int) {
        // No snackbar is shown when there is no host activity.
        getHostActivity()?.makeSnackbar(messageRes, Snackbar.LENGTH_LONG)?.show()
    }

    override fun hideProgress() {
        context?.apply {
            // Flashes the stepper to attention orange and back to white.
            animateBackground(ContextCompat.getColor(this, R.color.attention_orange))
        }
    }

    override fun showSuccess() {
        context?.apply {
            animateBackground(ContextCompat.getColor(this, R.color.green))
        }
    }

    override fun showLoading() {
        context?.let {
            with(it.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
                // On API 26 and above, this makes a 10 ms one-shot vibration at amplitude 50 on
                // the 1–255 scale. Older versions get a plain 10 ms vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    @Suppress("DEPRECATION")
                    vibrate(VibrationEffect.createOneShot(10, 50))
                } else {
                    @Suppress("DEPRECATION")
                    vibrate(10)
                }
            }
        }
    }

    override fun showNotFound() {
        context?.apply {
            accessibilityManager?.let {
                // Announces the message only when accessibility is on, as the not-found title and
                // body joined by ". ".
                if (it.isEnabled) {
                    val title = getString(R.string.scan_not_found_title)
                    val description = getString(R.string.scan_not_found_body)
                    binding?.scanResultsInstructions?.secondaryLabel?.announceForAccessibility("$title. $description")
                }
            }
        }
    }

    override fun resetView() {
        context?.let {
            if (it.isAccessibilityEnabled) {
                binding?.scanResultsProduct?.titleView?.let {
                    // Moves focus to the product title and sends a focused event, so that a screen
                    // reader reads the new result.
                    it.requestFocusFromTouch()
                    it.sendAccessibilityEvent(TYPE_VIEW_FOCUSED)
                }
            }
        }
    }

    override fun showExistingItem(registryId: String, item: RegistryItem) {
        context?.let {
            // Opens the edit screen for an item that is already in the registry.
            startActivity(RegistryEditItemActivity.intentBuilder.createRegistryItemIntent(it, registryId, item))
        }
    }

    override fun showLoginPrompt() {
        fragmentManager?.let {
            val loginPromptDialogFragment = LoginPromptDialogFragment()
            // With this fragment as its target, the prompt's dismissal can reach onDismissed. The
            // prompt is skipped when there is no fragment manager.
            loginPromptDialogFragment.setTargetFragment(this, 0)
            loginPromptDialogFragment.showLoginPrompt(it)
        }
    }

    override fun dismissKeyboard() {
        getHostActivity()?.hideKeyboard()
    }

    override fun onDismissed() {
        // Closing the login prompt resumes scanning.
        presenter.resumeScanning()
    }

    /**
     * Kick off a [ValueAnimator] to move the quantity stepper's background color
     * from white to the given color, and back to white. The animation repeats
     * exactly once.
     */
    private fun animateBackground(color: Int) {
        // The binding is captured locally, and the method returns early when no view exists.
        val binding = binding ?: return
        context?.apply {
            val just_white = ContextCompat.getColor(this, R.color.just_white)
            // For example, the tint goes from white to the color over 500 ms, then reverses once
            // over another 500 ms, ending on white after 1000 ms.
            ValueAnimator.ofObject(ArgbEvaluator(), just_white, color).apply {
                duration = 500
                repeatMode = ValueAnimator.REVERSE
                repeatCount = 1
                addUpdateListener {
                    binding.scanResultsProduct?.quantityStepper?.backgroundTintList = ColorStateList.valueOf(it.animatedValue as Int)
                }

                start()
            }
        }
    }

    override fun showAddFailure() {
        // Shows the instructions header, hides the row action and switches the status to the
        // failure text and warning icon.
        binding?.scanResultItem?.instructionsVisible = true
        binding?.scanResultsProduct?.result?.actionVisible = false
        binding?.scanResultsProduct?.result?.statusMessage = ResourceText(R.string.scan_add_to_registry_failed)
        binding?.scanResultsProduct?.result?.iconRes = R.drawable.ic_warning
        context?.let {
            binding?.scanResultsProduct?.result?.colorRes = ContextCompat.getColor(it, R.color.attention_orange_dark)
        }
    }

    override fun showAddedItems() {
        // Reverts everything showAddFailure changed to the added state.
        binding?.scanResultItem?.instructionsVisible = false
        binding?.scanResultsProduct?.result?.actionVisible = true
        binding?.scanResultsProduct?.result?.statusMessage = ResourceText(R.string.scan_product_added)
        binding?.scanResultsProduct?.result?.iconRes = R.drawable.ic_done_small_green
        context?.let {
            binding?.scanResultsProduct?.result?.colorRes = ContextCompat.getColor(it, R.color.green)
        }
    }

    override fun clearState() {
        // Only flushes pending bindings, and no model fields are reset here.
        binding?.executePendingBindings()
    }

    override fun showFiveItemsPrompt() {
        fragmentManager?.let {
            // The rating dialog targets this fragment and is skipped when there is no fragment
            // manager.
            val ratingDialogFragment = RatingDialogFragment()
            ratingDialogFragment.setTargetFragment(this, 0)
            ratingDialogFragment.showRatingDialog(it)
        }
    }
}
