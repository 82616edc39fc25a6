/*
 * Barcode-scanning screen built on BarcodeScannerFragment, which it feeds a preview surface, a
 * viewfinder view, a framing rect and the set of formats to decode. Decoded results go to
 * ScanPresenter2, which is attached in onCreateView and detached in onDestroyView and also serves
 * as the layout's view model. Scan results are shown in a child fragment inside a bottom sheet,
 * and the host BaseActivity supplies the snackbar, search and back handling. The fragment keeps
 * its own LifecycleRegistry, driven from its callbacks, so that the injected logging observer sees
 * its lifecycle events.
 */
package com.elvivik.giftregistry.ui.scan

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.transition.AutoTransition
import android.support.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.android.ViewfinderCallback
import com.elvivik.GuestRegistry.R
import com.elvivik.android.barcodescanner.ui.BarcodeScannerFragment
import com.elvivik.giftregistry.databinding.FragmentScanBinding
import com.elvivik.giftregistry.logging.LifecycleLoggingObserver
import com.elvivik.giftregistry.transitions.ActionTransitionListener
import com.elvivik.giftregistry.ui.common.BaseActivity
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator
import com.elvivik.giftregistry.ui.scan.result.ScanResultsFragment
import com.elvivik.giftregistry.view2.ViewLocator
import dagger.android.support.AndroidSupportInjection
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ScanFragment : BarcodeScannerFragment(), LifecycleOwner, ScanNavigation, ScanCallback {

    /**
     * Mirrors the fragment's callbacks. Events are raised after super on the way up (create,
     * start, resume) and before super on the way down (pause, stop, destroy).
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): LifecycleRegistry = lifecycleRegistry

    @Inject
    lateinit var presenter: ScanPresenter2

    @Inject
    lateinit var loggingObserver: LifecycleLoggingObserver

    @Inject
    lateinit var childNavigationFragmentManager: FragmentNavigator

    private var host: BaseActivity? = null

    private var binding: FragmentScanBinding? = null
    private var bottomSheet: BottomSheetBehavior<LinearLayout>? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that loggingObserver exists when it is added,
        // and the observer is registered before ON_CREATE is raised.
        AndroidSupportInjection.inject(this)
        lifecycleRegistry.addObserver(loggingObserver)
        super.onAttach(context)

        // Bound to childFragmentManager, so the results fragment lives inside this fragment and
        // not in the activity.
        childNavigationFragmentManager.setFragmentManager(childFragmentManager)

        // host stays null for any other activity type, and then the snackbar, search, back and
        // finish calls below do nothing.
        if (context is BaseActivity) {
            host = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = FragmentScanBinding.inflate(inflater, container, false)
        binding = inflate
        presenter.attachView(this)
        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // The presenter itself is the binding's view model.
            setViewModel(presenter)
            toolbar.inflateMenu(R.menu.menu_search)
            toolbar.setOnMenuItemClickListener { onSearchSelected(it) }

            host?.snackbarHost = snackbarHost

            // The qualifier separates the fragment's behavior field from the binding's bottomSheet
            // view of the same name.
            this@ScanFragment.bottomSheet = BottomSheetBehavior.from(this.bottomSheet)

            // On recreation the child fragment manager restores the results fragment, so it is
            // added only on first creation.
            if (savedInstanceState == null) {
                childNavigationFragmentManager.addAsBaseFragment(
                    ScanResultsFragment.create(),
                    R.id.scan_results
                )
            }
        }

        // The framing rect spans the whole display. If the fragment has no activity, displaySize
        // is 0 by 0.
        val size = displaySize
        cameraManager.setFramingRect(size.x, size.y)

        // The sheet is forced open each time the view is created.
        bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        presenter.trackScanStarted()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        bottomSheet = null
        // This pairs with attachView in onCreateView, so the presenter never holds a view whose
        // binding has been cleared.
        presenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        lifecycleRegistry.removeObserver(loggingObserver)
    }

    /**
     * Returns a fresh Point each time, left at (0, 0) when the fragment is not attached to an
     * activity.
     */
    private val displaySize: Point
        get() {
            val size = Point()
            activity?.let {
                val display = (it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                @Suppress("DEPRECATION")
                display.getSize(size)
            }
            return size
        }

    /**
     * Only the search item is consumed; any other id returns false, leaving the toolbar to handle
     * it.
     */
    private fun onSearchSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.search) {
            return false
        }

        presenter.onPause()

        return true
    }

    /**
     * Null results are dropped; only a decoded Result reaches the presenter.
     */
    override fun onBarcodeDecoded(result: Result?, barcode: Bitmap?, scaleFactor: Float) {
        if (result != null) {
            presenter.onBarcodeScanned(result)
        }
    }

    override fun refreshViewFinder() {
        binding?.scannerView?.invalidate()
    }

    /**
     * Throws outside the window between onCreateView and onDestroyView, because the binding is
     * null then.
     */
    override fun getSurfaceHolder(): SurfaceHolder =
        binding
            ?.preview
            ?.holder
            ?: throw IllegalStateException("Views are not yet inflated")

    override fun getViewFinder(): ViewfinderCallback =
        binding
            ?.scannerView
            ?: throw IllegalStateException("Views are not yet inflated")

    override fun requestCameraPermission() {
        host?.finish()
    }

    /**
     * Decoding is limited to these six one-dimensional formats; other symbologies, such as QR, are
     * not reported.
     */
    override fun getSupportedFormats(): Collection<BarcodeFormat> = setOf(
        BarcodeFormat.UPC_A,
        BarcodeFormat.UPC_E,
        BarcodeFormat.EAN_8,
        BarcodeFormat.EAN_13,
        BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_128
    )

    override fun handleBackPress() {
        host?.onBackPressed()
    }

    /**
     * Finds the search menu item's view in the toolbar and passes its top-center point to the
     * host. The point is null when there is no binding.
     */
    override fun showSearchHighlight() {
        val viewLocator =
            binding
                ?.let { ViewLocator(it.toolbar, R.id.search) }

        host?.showSearch(viewLocator?.getTopCenter())
    }

    /**
     * TimeUnit turns 1 second into 1000 ms, which is passed to restartPreview.
     */
    override fun delayTransition() {
        restartPreview(TimeUnit.SECONDS.toMillis(1))
    }

    /**
     * Starts a delayed AutoTransition on the bottom sheet, so its next layout changes animate, and
     * hands the callback to ActionTransitionListener. With no binding the method returns early and
     * onFinished is never invoked.
     */
    override fun setOnFinished(onFinished: (() -> Unit)?) {
        val container = binding?.bottomSheet ?: return

        val transition = AutoTransition()
        transition.addListener(ActionTransitionListener { onFinished?.invoke() })

        TransitionManager.beginDelayedTransition(container, transition)
    }

    companion object Factory {
        fun newInstance() = ScanFragment()
    }
}
