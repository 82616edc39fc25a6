/*
 * Displays a return barcode for the StoreInfo passed in the arguments, with a list of registry
 * items and a collapsing header. ReturnBarcodePresenter drives the screen. The fragment hands it
 * the store in onCreate, attaches in onCreateView, asks it to load on each onStart, and gets
 * results through showBarcode, showError and bindState. Screen brightness is raised to full while
 * the fragment exists and restored in onDestroy. Picking another store opens the store finder, and
 * its result goes back to the presenter.
 */
package com.elvivik.giftregistry.ui.makereturn

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.binding.ResourceText
import com.elvivik.giftregistry.barcode.Barcode
import com.elvivik.giftregistry.databinding.FragmentReturnBarcodeBinding
import com.elvivik.giftregistry.extensions.isAccessibilityEnabled
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.common.ViewState
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.location.StoreInfo
import kotlin.math.abs

class ReturnBarcodeFragment : BaseFragment(), ReturnBarcodeView {

    /**
     * Must be assigned before onCreate runs, since onCreate hands it the store and builds the
     * adapter from it.
     */
    lateinit var presenter: ReturnBarcodePresenter

    private lateinit var adapter: ReturnBarcodeAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Only non-null between onCreateView and onDestroyView, and callbacks use ?. so they do
     * nothing once the view is gone.
     */
    private var binding: FragmentReturnBarcodeBinding? = null
    /**
     * Holds the window's brightness before this fragment raised it, for restoring in onDestroy,
     * and stays 1f if the activity had no window attributes.
     */
    private var savedBrightness: Float = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse and store arguments
        val storeInfo: StoreInfo? = arguments!!.getParcelable(KEY_STORE_INFO)
        // Throws IllegalArgumentException with this message when the argument is missing, so
        // create the fragment through newInstance.
        requireNotNull(storeInfo) {
            "ReturnBarcodeFragment requires a store info argument in order to generate a return barcode"
        }
        presenter.setStore(storeInfo)

        adapter = ReturnBarcodeAdapter(presenter::onHelpClicked)

        // Maximize device brightness
        val params: WindowManager.LayoutParams? = activity?.window?.attributes
        if (params != null) {
            savedBrightness = params.screenBrightness
            // 1f requests full brightness, and reassigning the attributes makes the window apply
            // it.
            params.screenBrightness = 1f
            activity?.window?.attributes = params
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentReturnBarcodeBinding.inflate(inflater, container, false)
        presenter.attachView(this)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!
        binding.setPresenter(presenter)

        // Setup recyclerview
        layoutManager = LinearLayoutManager(context)
        with(binding.recyclerView) {
            // The qualified this is needed because inside with(recyclerView) the bare names refer
            // to the RecyclerView's own layoutManager and adapter.
            layoutManager = this@ReturnBarcodeFragment.layoutManager
            adapter = this@ReturnBarcodeFragment.adapter
        }

        with(binding) {
            // Keep the app bar elevated
            appBar.stateListAnimator = StateListAnimator().apply {
                addState(intArrayOf(), ObjectAnimator.ofFloat(appBar, "elevation", context?.resources?.getDimension(R.dimen.small_elevation)
                        ?: 0f))
            }

            // Fade the header content as the app bar collapses
            appBar.addOnOffsetChangedListener(::onHeaderOffsetChanged)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with attachView in onCreateView, since the view can be recreated while the
        // fragment and presenter live on.
        presenter.detachView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the barcode reloads after returning from the background. A store
        // picked in the store finder reloads it through onStoreSelected.
        presenter.loadReturnBarcode()
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.dispose()

        // Reset device brightness
        val params: WindowManager.LayoutParams? = activity?.window?.attributes
        if (params != null) {
            params.screenBrightness = savedBrightness
            activity?.window?.attributes = params
        }
    }

    private fun onHeaderOffsetChanged(layout: AppBarLayout, i: Int) {
        // Skips layouts with nothing to collapse, which also avoids dividing by zero.
        if (layout.totalScrollRange > 0) {
            // Maps the collapse offset to an alpha: with a scroll range of 200, offset 0 gives 1,
            // -100 gives 0.5 and -200 gives 0.
            val percentage = 1 - (abs(i).toFloat() / layout.totalScrollRange)

            binding?.apply {
                header?.summaryLayout?.alpha = percentage
                header?.footerLayout?.alpha = percentage
            }
        }
    }

    override fun bindState(model: ReturnBarcodeState) {
        binding?.setItem(model)
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun openReturnHelp() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://help.example/help/RedirectArticleToDetail?articleId=kA4i0000000J22d&clickSearchVar=Search+Results&searchQuery=registry%20returns&articleTitle=How%20do%20I%20return%20an%20item%20I%20received%20as%20a%20registry%20gift%3F")))
    }

    override fun openStoreFinder() {
        context?.let {
            // Skipped when detached, and the chosen store comes back in onActivityResult under
            // REQUEST_CODE_STORE_FINDER.
            startActivityForResult(StoreFinderContainerActivity.createIntent(it), REQUEST_CODE_STORE_FINDER)
        }
    }

    override fun showBarcode(items: List<Pair<ResourceText, List<RegistryItem>>>,
                             barcode: Barcode,
                             storeInfo: StoreInfo,
                             loadState: ViewState) {
        adapter.updateItems(items)
        // A null error leaves the header with no description row while the barcode shows.
        binding?.header?.setReturnItem(buildViewState(barcode, storeInfo, null, loadState))
    }

    override fun showError(storeInfo: StoreInfo, message: ResourceText, loadState: ViewState) {
        adapter.updateItems(emptyList())
        binding?.header?.setReturnItem(buildViewState(null, storeInfo, message, loadState))

        // Runs pending bindings now so the subtitle holds the error text before focus is sent to
        // it.
        binding?.executePendingBindings()

        // Move accessibility focus to the header subtitle
        context?.let {
            if (it.isAccessibilityEnabled) {
                binding?.header?.subtitleText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_STORE_FINDER -> {
                // Only a successful result with a StoreInfo under the storeInfo extra reloads the
                // barcode, and cancelling keeps the current store.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val storeInfo = data.getParcelableExtra<StoreInfo>("storeInfo")

                    if (storeInfo != null) {
                        presenter.onStoreSelected(storeInfo)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Builds the header model, where the barcode or the error is null depending on the caller, and
     * the listeners send header actions back to the presenter.
     */
    private fun buildViewState(barcode: Barcode?,
                               storeInfo: StoreInfo,
                               error: ResourceText?,
                               state: ViewState): ReturnBarcodeViewModel {
        return ReturnBarcodeViewModel(barcode = barcode,
                storeInfo = storeInfo,
                changeStoreListener = presenter::onStoreFinderClicked,
                retryListener = presenter::retry,
                state = state,
                descriptionRow = error)
    }

    companion object {
        private const val KEY_STORE_INFO = "store_info"
        private const val REQUEST_CODE_STORE_FINDER = 743

        /**
         * Stores the store under KEY_STORE_INFO, the key that onCreate requires.
         */
        fun newInstance(storeInfo: StoreInfo) = ReturnBarcodeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_STORE_INFO, storeInfo)
            }
        }
    }
}
