/*
 * Hosts the collection detail screen. It inflates the loading-pane layout, points the navigation
 * fragment manager at the container and, on first creation, adds a headless auth helper fragment
 * and a CollectionDetailsFragment built from the intent extras. The presenter drives the screen
 * through setViewState and showError. getSession works only once the auth helper has been added.
 * The navigation methods finish this activity before starting the next one, so it does not stay
 * beneath the scanner, lens or search screens.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.auth.AuthSession
import com.elvivik.giftregistry.auth.AuthSessionProvider
import com.elvivik.giftregistry.auth.fragment.AuthHelperFragment
import com.elvivik.giftregistry.databinding.ScreenBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.binding.BindingFactory
import com.elvivik.giftregistry.ui.common.PresenterActivity
import com.elvivik.giftregistry.ui.common.ViewStateObservable
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.lens.capture.LensContainerActivity
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity
import com.elvivik.giftregistry.ui.search.SearchEventListener
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import com.elvivik.gram.model.grws.AddItemMethod
import javax.inject.Inject

class CollectionDetailsContainerActivity : PresenterActivity(), AuthSessionProvider, CollectionDetailPresentation,
    SearchEventListener {

    @Inject override lateinit var presenter: CollectionDetailPresenter

    @Inject lateinit var container: BindingFactory

    /**
     * Null after onDestroy, and every use is a safe call, so presenter callbacks arriving later do
     * nothing.
     */
    private var binding: ScreenBinding? = null
    /**
     * When true, openScanner and openLens call presenter.trackViewed before leaving.
     */
    private var clearOnExit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = container.inflate<ScreenBinding>(this, R.layout.activity_registry_loading_pane)
        // Bound again now that the binding exists to take the load state (the bind in super.onCreate came before it).
        presenter.bindPresentation(this)
        // Set before navigateToRegistry or navigateToStore can build a snackbar.
        snackbarHost = binding!!.coordinator
        // Both the fragment manager and the container id must be set before addAsBaseFragment
        // below.
        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)
        // After recreation the fragment manager restores both fragments itself, so adding them
        // again would create duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(AuthHelperFragment.newInstance(), "auth_helper")
                .commit()
            // When the intent has no "tcin" extra, a fixed default is used.
            val tcin = intent.getStringExtra("tcin") ?: "52898732"
            // The extra holds an enum ordinal written by createIntent. A missing extra gives 0,
            // the first constant, and an out-of-range ordinal throws.
            val addItemMethod: AddItemMethod = AddItemMethod.values()[intent.getIntExtra("add_method", 0)]
            navigationFragmentManager.addAsBaseFragment(CollectionDetailsFragment.newInstance(tcin, addItemMethod))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to onPermissionResult once the framework
        // has handled them.
        onPermissionResult(requestCode, grantResults)
    }

    fun openScanner() {
        if (clearOnExit) presenter.trackViewed()
        finish()
        startActivity(ScanContainerActivity.createIntent(this))
    }

    fun openLens() {
        if (clearOnExit) presenter.trackViewed()
        finish()
        startActivity(LensContainerActivity.createIntent(this))
    }

    fun onCameraDenied() = presenter.onAddToRegistry()

    fun onCameraNeverAskAgain() = presenter.onViewDetails()

    /**
     * Looks the helper up by the tag used in onCreate. Because commit is asynchronous, this throws
     * until that transaction has run.
     */
    override fun getSession(): AuthSession {
        val authHelperFragment = supportFragmentManager.findFragmentByTag("auth_helper") as? AuthHelperFragment
        return authHelperFragment?.helper
            ?: throw Exception("Tried to get auth helper before it was added")
    }


    /**
     * Replaces this screen with search results for the submitted query.
     */
    override fun onQuerySubmitted(query: String) {
        finish()
        startActivity(SearchResultsContainerActivity.createSearchIntent(this, query))
    }

    override fun onDismissed() = requestCameraPermission()

    override fun onHistoryCleared() = requestCameraPermissionAlt()

    override fun setViewState(viewModel: ViewStateObservable) {
        binding?.setViewModel(viewModel)
    }

    override fun showError(errorViewModel: LoadErrorViewModel) {
        // A stub that is not yet inflated is inflated only for a visible error; a hidden error
        // returns early. Once the stub exists, every model is applied, including hidden ones.
        if (binding?.stubProxy?.isInflated != true) {
            if (errorViewModel.visible) binding?.stubProxy?.viewStub?.inflate()
            else return
        }
        val errorBinding = binding?.stubProxy?.binding as SummaryItemBinding
        errorBinding.setItem(errorViewModel)
        // The listener is set again on each call, and retry goes to presenter.showEmptyState.
        errorBinding.actionButton.setOnClickListener {
            presenter.showEmptyState()
        }
    }

    /**
     * Long snackbar whose action opens the app settings, with the action text in the attention
     * colour.
     */
    override fun navigateToRegistry() {
        makeSnackbar(R.string.scan_permission_denied, Snackbar.LENGTH_LONG)
            .setAction(R.string.scan_permission_settings) { openAppSettings() }
            .setActionTextColor(ContextCompat.getColor(this, R.color.attention_orange))
            .show()
    }

    override fun navigateToStore() {
        // Same message as navigateToRegistry but with no settings action.
        makeSnackbar(R.string.scan_permission_denied, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        fun createIntent(context: Context, tcin: String, addItemMethod: AddItemMethod): Intent {
            val intent = Intent(context, CollectionDetailsContainerActivity::class.java)
            intent.putExtra("tcin", tcin)
            // Stored as an ordinal under "add_method", which onCreate turns back with
            // AddItemMethod.values().
            intent.putExtra("add_method", addItemMethod.ordinal)
            return intent
        }
    }
}
