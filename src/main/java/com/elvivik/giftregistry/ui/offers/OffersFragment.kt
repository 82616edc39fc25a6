/*
 * Hosts the offers screen and acts as the view for OffersPresenter. It passes the registry id from
 * its arguments to the presenter and binds the presenter as the layout's view model. It forwards
 * lifecycle events so the presenter starts, loads, disposes barcodes and loading work, and
 * detaches at matching points. The presenter drives the UI back through the view methods: showing
 * view models and errors in a lazily inflated stub, animating layout changes, raising screen
 * brightness, copying coupons and launching confetti. Brightness raised here is restored in
 * onDestroy.
 */
package com.elvivik.giftregistry.ui.offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.support.transition.TransitionManager
import android.support.transition.AutoTransition
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.databinding.OffersBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.transitions.ActionTransitionListener
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import javax.inject.Inject
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class OffersFragment : BaseFragment(), OffersView {

    @Inject
    lateinit var presenter: OffersPresenter
    /**
     * Null until onCreateView. View methods reach it through null-checked calls, so most of them
     * do nothing when no view exists.
     */
    private var binding: OffersBinding? = null
    /**
     * Window brightness captured by maximizeBrightness; when non-null, onDestroy writes it back.
     */
    private var savedBrightness: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the arguments bundle or the registry id is missing, so create instances
        // through newInstance.
        presenter.setRegistryId(arguments!!.getString(KEY_REGISTRY_ID) ?: throw IllegalArgumentException("Missing required registry id argument"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = OffersBinding.inflate(inflater, container, false)
        // The close button does not navigate directly; it asks the bound view model to show its
        // spinner.
        binding?.toolbar?.setNavigationOnClickListener(CloseClickListener(binding!!))
        binding?.offersViewModel = presenter
        // The view is attached here, before onViewCreated calls start, so the presenter has a view
        // once it begins.
        presenter.setView(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.start()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; the presenter decides whether a load is needed. It pairs with
        // disposeBarcodes in onStop.
        presenter.loadIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        presenter.disposeBarcodes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Loading work outlives view recreation and is disposed only when the fragment itself is
        // destroyed.
        presenter.disposeLoading()
        savedBrightness?.let {
            activity?.window?.attributes?.let { attributes ->
                attributes.screenBrightness = it
                // Reassigning the attributes applies the restored brightness to the window.
                activity?.window?.attributes = attributes
            }
        }
    }

    override fun showViewModel(viewModel: OffersViewModel) {
        binding?.setOffersHeaderModel(viewModel)
    }

    override fun showErrorBanner(errorViewModel: LoadErrorViewModel) {
        // The stub is inflated once, and only for a visible error; a hidden error before inflation
        // leaves nothing to update.
        if (binding?.secondaryStateStub?.isInflated == false && errorViewModel.visible) {
            binding?.secondaryStateStub?.viewStub?.inflate()
        }
        (binding?.secondaryStateStub?.binding as? SummaryItemBinding)?.apply {
            item = errorViewModel
            // Only the banner variant wires a retry, which clears and reloads; showErrorInline
            // sets no action.
            actionButton.setOnClickListener {
                presenter.clearAndReload()
            }
        }
    }

    override fun showErrorInline(errorViewModel: LoadErrorViewModel) {
        if (binding?.secondaryStateStub?.isInflated == false && errorViewModel.visible) {
            binding?.secondaryStateStub?.viewStub?.inflate()
        }
        (binding?.secondaryStateStub?.binding as? SummaryItemBinding)?.apply {
            item = errorViewModel
        }
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun runTransition(action: (() -> Unit)?) {
        val transitionSet = AutoTransition()
        action?.let {
            transitionSet.addListener(ActionTransitionListener(it))
        }
        // Animates the layout changes made right after this call. The optional action is handed to
        // an ActionTransitionListener attached to the set.
        TransitionManager.beginDelayedTransition(binding?.root as ViewGroup, transitionSet)
    }

    override fun focusTitle() {
        // A focus event lets accessibility services move to the title.
        binding?.labelText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun maximizeBrightness() {
        activity?.window?.attributes?.let {
            // Saves the current value, then sets 1f, the window's full brightness.
            savedBrightness = it.screenBrightness
            it.screenBrightness = 1f
            activity?.window?.attributes = it
        }
    }

    override fun copyCouponToClipboard(coupon: ResourceText) {
        context?.apply {
            val service = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The coupon text is resolved against this context before copying.
            val clip = ClipData.newPlainText("coupon", coupon.resolve(this))
            service.setPrimaryClip(clip)
            Toast.makeText(this, R.string.offers_coupon_copied, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showConfetti() {
        // The empty-state stub's root is used as the KonfettiView below, so it must be inflated
        // first.
        if (binding?.emptyStateStub?.isInflated == false) {
            binding?.emptyStateStub?.viewStub?.inflate()
        }
        // The six colors feed a burst that fires in every direction from 0 to 359 degrees at
        // speeds from 1 to 7. Particles live 3000 ms and fade out. They are emitted along the top
        // edge, from x 0 to the root's width, at 100 particles per second for 2000 ms.
        val red = ContextCompat.getColor(context!!, R.color.registry_type_red)
        val green = ContextCompat.getColor(context!!, R.color.registry_type_green)
        val blue = ContextCompat.getColor(context!!, R.color.registry_type_blue)
        val yellow = ContextCompat.getColor(context!!, R.color.registry_type_yellow)
        val orange = ContextCompat.getColor(context!!, R.color.registry_type_orange)
        val purple = ContextCompat.getColor(context!!, R.color.registry_type_purple)

        (binding?.emptyStateStub?.root as KonfettiView)
            .build()
            .addColors(red, green, blue, yellow, orange, purple)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 7f)
            .setTimeToLive(3000L)
            .setFadeOutEnabled(true)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(8), Size(12), Size(16, 6f))
            .setPosition(0f, binding?.root?.width?.toFloat(), 0f, null)
            .streamFor(100, 2000L)
    }

    private class CloseClickListener(private val binding: OffersBinding) : View.OnClickListener {
        override fun onClick(v: View) {
            // Close only triggers showSpinner on the bound view model; what follows depends on
            // that model.
            binding.offersViewModel?.showSpinner()
        }
    }

    companion object Factory {
        private const val KEY_REGISTRY_ID: String = "registryId"

        /**
         * The way shown to supply the registry id that onCreate requires.
         */
        fun newInstance(registryId: String): OffersFragment = OffersFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_REGISTRY_ID, registryId)
            }
        }
    }
}
