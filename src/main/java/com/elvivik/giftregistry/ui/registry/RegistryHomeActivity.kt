/*
 * Hosts the registry home screen, wiring a presenter to the Android lifecycle and turning the
 * presenter's show-calls into fragment navigation, snackbars and dialogs. onCreate sets up the
 * binding, the navigation fragment manager and the location client, then asks the presenter for
 * its loading state. A deep-link page from the launching intent is read at most once per intent
 * and drives either the initial tab or a follow-up action. A query returned by the scanner is
 * stored in onActivityResult and replayed as a search in onResumeFragments. Location access goes
 * through a permission request whose rationale dialog resolves it through two small listener
 * classes.
 */
package com.elvivik.giftregistry.ui.registry

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.text.Html
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.grws.RegistryItem
import com.elvivik.gram.model.location.StoreInfo
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment
import com.elvivik.giftregistry.data.model.NavigationDestination
import com.elvivik.giftregistry.databinding.RegistryFragmentBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment
import com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment
import com.elvivik.giftregistry.ui.offers.OffersFragment
import com.elvivik.giftregistry.ui.rating.RatingDialogFragment
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import javax.inject.Inject

/**
 * The registry home screen. Contains tabs which lead to other destinations in the app.
 */
class RegistryHomeActivity : com.elvivik.giftregistry.ui.common.PresenterActivity(), RegistryView, com.elvivik.giftregistry.ui.search.SearchEventListener, com.elvivik.giftregistry.auth.AuthSessionProvider {

    @Inject
    override lateinit var presenter: RegistryPresenter

    @Inject
    lateinit var container: BindingFactory

    /**
     * Null until onCreate inflates the layout; the show-methods use safe calls on it.
     */
    private var binding: RegistryFragmentBinding? = null
    /**
     * Created in onCreate and cleared in onDestroy, so a later requestLocation call does nothing.
     */
    private var locationClient: com.google.android.gms.location.FusedLocationProviderClient? = null
    /**
     * Set to true in onRequestPermissionsResult whatever the grant results were, and read only to
     * decide whether to send tracking calls.
     */
    private var permissionsGranted: Boolean = false
    /**
     * Saved in onSaveInstanceState so a recreated activity does not replay the same deep link;
     * onNewIntent resets it.
     */
    private var deepLinkHandled: Boolean = false
    private var navigationFragment: RegistryNavigationFragment? = null

    /**
     * Reading this property consumes the link. With extras {"open_page": "checklist"}, the first
     * read returns "checklist" and sets deepLinkHandled, and every later read returns null until a
     * new intent arrives. An intent from createIntent has no extras, so it yields null.
     */
    private val deepLinkPage: String?
        get() = when {
            !deepLinkHandled && intent.extras != null -> {
                deepLinkHandled = true
                intent.extras.getString(DEEP_LINK_PAGE)
            }
            else -> null
        }

    /**
     * Held between onActivityResult and onResumeFragments.
     */
    private var searchQuery: String? = null

    /**
     * The binding must exist before snackbarHost is set, and the navigation manager needs its
     * fragment manager and container id before showNavigation adds any fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = container.inflate<RegistryFragmentBinding>(this, R.layout.activity_registry_home)
        snackbarHost = binding!!.coordinatorLayout
        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.content)
        locationClient = com.google.android.gms.location.FusedLocationProviderClient(this)

        // The auth helper fragment is added only on a fresh start; after recreation the fragment
        // manager restores it, and only the deep-link flag has to be read back.
        when (savedInstanceState) {
            null -> supportFragmentManager.beginTransaction().add(AuthHelperFragment.newInstance(), "auth_helper").commit()
            else -> deepLinkHandled = savedInstanceState.getBoolean("handled_deep_link")
        }
        // Marks the screen as waiting for its first load before the presenter shows the loading
        // state.
        presenter.setAwaitingInitialLoad(true)
        presenter.showLoadingState()
    }

    /**
     * Clearing the flag lets deepLinkPage return the page carried by the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        deepLinkHandled = false
        setIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 21 is the request code used by openScanner, and 5 is the result code that carries a
        // "query" extra.
        if (requestCode == 21 && resultCode == 5) {
            searchQuery = data?.getStringExtra("query")
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs before the results are handed to handlePermissionResult, so any permission result
        // flips the flag.
        permissionsGranted = true
        handlePermissionResult(this, requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()

        // Posting to the main thread's Handler runs onLocationEnabled after onStart has returned.
        Handler().post {
            presenter.onLocationEnabled()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeToEvents()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs the search for a query handed back by the scanner
        searchQuery?.let {
            // Cleared before the search starts, so the query runs only once even if fragments
            // resume again.
            searchQuery = null
            onQuerySubmitted(it)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("handled_deep_link", deepLinkHandled)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Drops the client so that pending and later requestLocation calls find null.
        locationClient = null
    }

    /**
     * Launched for a result under code 21 so that onActivityResult can pick up the scanned query.
     */
    fun openScanner() {
        when {
            permissionsGranted -> presenter.trackPrimaryAction()
        }
        startActivityForResult(ScanContainerActivity.createIntent(this), 21)
    }

    fun openLens() {
        when {
            permissionsGranted -> presenter.trackPrimaryAction()
        }
        startActivity(com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity.createIntent(this))
    }

    fun onWhatTapped() {
        presenter.onPrimaryActionClicked()
    }

    fun onOtherTapped() {
        presenter.onSecondaryActionClicked()
    }

    /**
     * The lint check is suppressed here; the permission is obtained through
     * requestLocationPermission and the rationale flow.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        when {
            permissionsGranted -> presenter.trackEditStarted()
        }

        // Only a successful task with a non-null last location reaches the presenter; a failed or
        // empty lookup is ignored.
        locationClient?.lastLocation?.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                presenter.onLocationChanged(task.result)
            }
        }
    }

    fun onLocationDenied() {
        presenter.trackLocationPermissionRequested()
    }

    fun onLocationSettled() {
        presenter.trackLocationPermissionShown()
    }

    /**
     * Non-cancelable, so the request ends only through proceed or cancel from one of the two
     * buttons.
     */
    fun showLocationRationale(locationRequest: permissions.dispatcher.PermissionRequest) {
        android.app.AlertDialog.Builder(this, R.style.Widget_Registry_Dialog_Alert_BlueAccent)
            .setMessage(R.string.location_permission_rationale)
            .setPositiveButton(R.string.ok, PositiveClickListener(locationRequest))
            .setNegativeButton(R.string.cancel, NegativeClickListener(locationRequest))
            .setCancelable(false)
            .show()
    }

    /**
     * Throws if no fragment is tagged "auth_helper" or if its helper is not an AuthSession.
     */
    override fun getSession(): AuthSession = supportFragmentManager.findFragmentByTag("auth_helper")
            ?.let {
                (it as? AuthHelperFragment)?.helper as? AuthSession
            } ?: throw Exception("Tried to get auth helper before it was added")

    override fun showViewModel(model: ObservableFlag) {
        binding?.setViewModel(model)
    }

    override fun showLoadError(error: LoadErrorViewModel) {
        when {
            // The error stub is inflated lazily: if it is not yet inflated and the error is not
            // visible, nothing is inflated. Once it has been inflated, every later error, visible
            // or not, is bound to it.
            binding?.viewStub?.isInflated != true -> {
                if (!error.visible) {
                    return
                }
                binding?.viewStub?.viewStub?.inflate()
            }
        }

        (binding?.viewStub?.binding as SummaryItemBinding).apply {
            // The error's action button asks the presenter to reset to the empty state.
            setItem(error)
            actionButton.setOnClickListener { presenter.resetToEmptyState() }
        }
    }

    /**
     * This read of deepLinkPage consumes the link, so a later handleDeepLink for the same intent
     * gets null.
     */
    override fun showNavigation() {
        val deepLinkPage = deepLinkPage
        timber.log.Timber.d("DLD $deepLinkPage")

        navigationFragment = RegistryNavigationFragment.newInstance(deepLinkPage)

        // Adds the navigation fragment as the base fragment and sets it as the primary navigation
        // fragment inside the given block.
        navigationFragmentManager.addAsBaseFragment(navigationFragment!!) {
            setPrimaryNavigationFragment(navigationFragment)
        }
    }

    /**
     * Maps a page name to a tab or a presenter call, for example "my_registry" selects the
     * my-registry tab; an unknown name, or a link already consumed, does nothing.
     */
    override fun handleDeepLink() {
        deepLinkPage?.let {
            when (it) {
                "scan", "scan_items" -> {
                    openScanner()
                }
                "my_registry" -> {
                    navigationFragment?.selectTab(R.id.navigation_my_registry)
                }
                "checklist" -> {
                    presenter.showEditActions()
                }
                "editProfilePhoto" -> {
                    presenter.onRegistryRefreshed()
                }
                "completion_coupon" -> {
                    presenter.onShareRequested()
                }
                "make_return" -> {
                    presenter.onStoreChanged()
                }
                else -> Unit
            }
        }
    }

    override fun showOffers(registryId: String) {
        val offersFragment = OffersFragment.newInstance(registryId)
        navigationFragmentManager.addFragmentToBackstack(offersFragment)
    }

    override fun showChecklist() {
        navigationFragment?.selectTab(R.id.navigation_checklist)
    }

    override fun showHome() {
        navigationFragment?.selectTab(R.id.navigation_home)
    }

    override fun showReturnBarcode(currentStoreInfo: StoreInfo) {
        val barcodeFragment = ReturnBarcodeFragment.newInstance(currentStoreInfo)
        navigationFragmentManager.addFragmentToBackstack(barcodeFragment)
    }

    override fun showReturnInstructions() {
        val returnInstructionFragment = ReturnInstructionFragment.newInstance()
        navigationFragmentManager.addFragmentToBackstack(returnInstructionFragment)
    }

    override fun showEditProfilePhoto() {
        navigationFragment?.selectTab(R.id.navigation_home, NavigationDestination(R.id.nav_tab_destination_edit_profile_photo))
    }

    override fun showMessage(messageRes: Int) {
        makeSnackbar(messageRes, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * On API 24 and above the compact HTML mode is used, and the legacy call is used below it. A
     * title "Tom &amp; Jerry" shows as the success text followed by ": Tom & Jerry".
     */
    override fun showItemAdded(itemTitle: String) {
        val htmlTitle = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(itemTitle, Html.FROM_HTML_MODE_COMPACT)
            else -> Html.fromHtml(itemTitle)
        }

        val message = StringBuilder().append(getText(R.string.add_item_success)).append(": ").append(htmlTitle)
        makeSnackbar(message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The Long duration is narrowed to Int for the snackbar, and tapping the orange action passes
     * the same registryItem to onItemSelected.
     */
    override fun showDeleteConfirmation(messageRes: Int, actionRes: Int, registryItem: RegistryItem, duration: Long) {
        val msg = makeSnackbar(messageRes, duration.toInt())

        msg.setAction(actionRes) { presenter.onItemSelected(registryItem) }
        msg.setActionTextColor(ContextCompat.getColor(this@RegistryHomeActivity, R.color.attention_orange))
        msg.show()
    }

    override fun onQuerySubmitted(query: String) {
        startActivity(SearchResultsContainerActivity.createSearchIntent(this@RegistryHomeActivity, query))
    }

    override fun onDismissed() {
        requestScanPermission(this)
    }

    override fun onHistoryCleared() {
        requestCameraPermission(this)
    }

    override fun showScanPermissionDenied() {
        makeSnackbar(R.string.scan_permission_denied, Snackbar.LENGTH_LONG)
            .setAction(R.string.scan_permission_settings) {
                openAppSettings()
            }
            .setActionTextColor(ContextCompat.getColor(this@RegistryHomeActivity, R.color.attention_orange))
            .show()
    }

    override fun showScanPermissionDeniedMessage() {
        makeSnackbar(R.string.scan_permission_denied, Snackbar.LENGTH_LONG).show()
    }

    override fun showRatingDialog() {
        val fragManager: FragmentManager? = supportFragmentManager
        // Returns early and shows no dialog if there is no fragment manager.
        fragManager ?: return

        RatingDialogFragment().apply {
            showRatingDialog(fragManager)
        }
    }

    companion object {
        /**
         * Extra key under which a launching intent names the page to open.
         */
        private const val DEEP_LINK_PAGE = "open_page"

        fun createIntent(context: Context) = Intent(context, RegistryHomeActivity::class.java)
    }

    /**
     * Resumes the pending permission request when the rationale is accepted.
     */
    private class PositiveClickListener constructor(private val locationRequest: permissions.dispatcher.PermissionRequest) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            locationRequest.proceed()
        }
    }

    /**
     * Cancels the pending permission request when the rationale is declined.
     */
    private class NegativeClickListener constructor(private val locationRequest: permissions.dispatcher.PermissionRequest) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            locationRequest.cancel()
        }
    }

    /**
     * Delegates to the overload that takes this activity as its argument, which is a different
     * function, so the call does not recurse.
     */
    override fun requestLocationPermission() {
        requestLocationPermission(this)
    }
}
