/*
 * Hosts the search results screen, showing either a free-text query or a checklist category, and
 * wires it to SearchResultsPresenter. Launch intents from the companion factories are read by
 * handleIntent, which builds a SearchResultsFragment and sets it as the base fragment. The
 * presenter is attached at the end of onCreate and pushes state back through bindViewState,
 * showErrorState and the snackbar methods. A headless AuthHelperFragment, added under the tag
 * "auth_helper", is what getSession reads.
 */
package com.elvivik.giftregistry.ui.search.results

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import com.elvivik.GuestRegistry.R
import com.elvivik.gram.model.grws.AddItemMethod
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
import javax.inject.Inject

class SearchResultsContainerActivity : PresenterActivity(), AuthSessionProvider, SearchEventListener, SearchResultsView {
    @Inject override lateinit var presenter: SearchResultsPresenter

    @Inject lateinit var container: BindingFactory

    /**
     * Null before onCreate and after onDestroy, so the safe calls below do nothing outside that
     * window.
     */
    private var binding: ScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.allowEnterTransitionOverlap = true
        window.sharedElementReturnTransition = null
        // The enter transition will not run until startPostponedEnterTransition is called.
        postponeEnterTransition()

        binding = container.inflate(this, R.layout.activity_registry_loading_pane) as ScreenBinding

        snackbarHost = binding!!.coordinator

        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)

        // When restoring, the fragment manager brings back the auth helper and the results
        // fragment itself, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(AuthHelperFragment.newInstance(), "auth_helper")
                    .commit()

            handleIntent(intent)
        }

        // Attached last, after the binding and navigation container exist, because the presenter
        // calls back into them.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.unbindPresentation()
        // Cleared after unbinding so a late presenter callback cannot touch a destroyed view
        // hierarchy.
        binding = null
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the two-argument overload, which drops the permission names.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
        }
    }

    /**
     * A query extra takes priority; the checklist extras are read only when it is absent.
     */
    private fun handleIntent(intent: Intent) {
        val fragment = if (intent.hasExtra(EXTRA_QUERY)) {
            val term = intent.getStringExtra(EXTRA_QUERY)
            SearchResultsFragment.createForQuery(term)
        } else {
            val categoryName = intent.getStringExtra(EXTRA_CHECKLIST_CATEGORY)
            val endecaId = intent.getStringExtra(EXTRA_ENDECA_ID)
            // The extra holds an enum ordinal, so the constant order must match between writing
            // and reading. With no extra, 0 selects the first constant. An ordinal of 2 selects
            // the third, and an out-of-range value throws.
            val addMethod = AddItemMethod.values()[intent.getIntExtra(EXTRA_ADD_METHOD, 0)]
            SearchResultsFragment.createForChecklist(categoryName, endecaId, addMethod)
        }

        navigationFragmentManager.addAsBaseFragment(fragment)
    }

    fun navigateToScan() {
        finish()
        startActivity(ScanContainerActivity.createIntent(this))
    }

    fun navigateToLens() {
        finish()
        startActivity(LensContainerActivity.createIntent(this))
    }

    fun onScanButtonClicked() {
        presenter.onStayOnSearch()
    }

    fun onLensButtonClicked() {
        presenter.onReturnToRegistry()
    }

    /**
     * Throws if the helper fragment is not yet added, or if its helper is null.
     */
    override fun getSession(): AuthSession? {
            val frag = supportFragmentManager.findFragmentByTag("auth_helper") as? AuthHelperFragment
            return frag?.helper ?: throw Exception("Tried to get auth helper before it was added")
        }

    override fun onQuerySubmitted(query: String) {
        // Each submitted query launches this same activity with a fresh search intent.
        startActivity(createSearchIntent(this, query))
    }

    override fun onDismissed() {
        requestPrimaryPermission()
    }

    override fun onHistoryCleared() {
        requestSecondaryPermission()
    }

    override fun bindViewState(viewModel: ViewStateObservable) {
        binding?.setViewModel(viewModel)
    }

    override fun showErrorState(errorViewModel: LoadErrorViewModel) {
        // The stub inflates only for a visible error. Once inflated, every later call rebinds it,
        // including calls with a hidden model.
        var stubInflated = binding?.stubProxy?.isInflated ?: false

        // The error view is only inflated once an error has to be shown
        if (!stubInflated) {
            if (errorViewModel.visible) {
                binding?.stubProxy?.viewStub?.inflate()
                stubInflated = true
            }
        }

        if (stubInflated) {
            val stubBinding = binding?.stubProxy?.binding as SummaryItemBinding
            stubBinding.setItem(errorViewModel)

            // Replaces any earlier listener, so repeated calls do not stack handlers.
            stubBinding.actionButton.setOnClickListener({
                presenter.clearErrorState()
            })
        }
    }

    override fun navigateToRegistry() {
        // The action opens the app settings page so the user can grant the denied permission.
        makeSnackbar(R.string.scan_permission_denied, Snackbar.LENGTH_LONG)
                .setAction(R.string.scan_permission_settings, { openAppSettings() })
                .setActionTextColor(ContextCompat.getColor(this, R.color.attention_orange))
                .show()
    }

    override fun navigateBack() {
        makeSnackbar(R.string.scan_permission_denied, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private const val EXTRA_QUERY = "query"
        private const val EXTRA_CHECKLIST_CATEGORY = "checklistCategory"
        private const val EXTRA_ENDECA_ID = "endecaId"
        private const val EXTRA_ADD_METHOD = "addMethod"

        fun createSearchIntent(context: Context, query: String): Intent {
            val intent = Intent(context, SearchResultsContainerActivity::class.java)
            intent.putExtra(EXTRA_QUERY, query)
            return intent
        }

        fun createChecklistSearchIntent(context: Context, name: String, endecaId: String, addItemMethod: AddItemMethod): Intent {
            val intent = Intent(context, SearchResultsContainerActivity::class.java)
            intent.putExtra(EXTRA_CHECKLIST_CATEGORY, name)
            intent.putExtra(EXTRA_ENDECA_ID, endecaId)
            // Stored as an ordinal; handleIntent turns it back into the enum by index.
            intent.putExtra(EXTRA_ADD_METHOD, addItemMethod.ordinal)
            return intent
        }
    }
}
