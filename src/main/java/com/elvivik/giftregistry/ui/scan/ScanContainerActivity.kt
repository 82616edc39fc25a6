/*
 * Activity that hosts the registry loading pane and hands the decision of what to show to
 * ScanPresenter. onCreate inflates the layout, points the fragment navigator at the container and
 * then binds the presenter. The presenter pushes a shared view state, then either an error model
 * or a choice between the scanner and finish-registry fragments. The activity also supplies the
 * AuthSession from a headless helper fragment, and it turns search events into launches of other
 * activities.
 */
package com.elvivik.giftregistry.ui.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
import com.elvivik.giftregistry.ui.scan.finish_registry.ScanFinishRegistryFragment
import com.elvivik.giftregistry.ui.search.SearchEventListener
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import javax.inject.Inject

class ScanContainerActivity : PresenterActivity(), AuthSessionProvider, ScanView, SearchEventListener {
    @Inject
    lateinit var container: BindingFactory

    @Inject
    override lateinit var presenter: ScanPresenter

    private var binding: ScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = container.inflate(this, R.layout.activity_registry_loading_pane)

        // The navigator must know the manager and container before bindPresentation, because the
        // presenter may call showScanner or showFinishRegistry, which add fragments through it.
        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)

        // After recreation the fragment manager restores the helper under the same tag, so adding
        // it again would create a second "auth_helper" fragment.
        if (savedInstanceState == null) {
            // Add a headless fragment that provides an AuthSession
            supportFragmentManager
                .beginTransaction()
                .add(AuthHelperFragment.newInstance(), "auth_helper")
                .commit()
        }

        // Binding comes last so that every view callback the presenter makes finds the binding and
        // navigator ready.
        presenter.bindPresentation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindPresentation()
        binding = null
    }

    /**
     * commit() is asynchronous and helper may be null, so a call made too early, such as directly
     * after onCreate, can reach the throw.
     */
    override fun getSession(): AuthSession {
        val helper = supportFragmentManager.findFragmentByTag("auth_helper")
        if (helper is AuthHelperFragment && helper.helper != null) {
            return helper.helper
        }

        throw Exception("Tried to get auth helper before it was added")
    }

    override fun onQuerySubmitted(query: String) {
        startActivity(SearchResultsContainerActivity.createSearchIntent(this, query))
    }

    override fun onDismissed() {
        dismissSearch()
    }

    override fun onHistoryCleared() {
        startActivity(LensContainerActivity.createIntent(this))
    }

    override fun showViewState(viewModel: ViewStateObservable) {
        binding?.setViewModel(viewModel)
    }

    /**
     * The error stub is inflated lazily, only when a visible error arrives. A hidden model that
     * comes before inflation returns without doing anything. Once the stub is inflated, every
     * model is bound, hidden ones included, which is how retry clears the error.
     */
    override fun showError(errorViewModel: LoadErrorViewModel) {
        val inflated = binding?.stubProxy?.isInflated ?: false
        if (!inflated) {
            if (errorViewModel.visible) {
                binding?.stubProxy?.viewStub?.inflate()
            } else {
                return
            }
        }

        (binding?.stubProxy?.binding as SummaryItemBinding).let {
            it.setItem(errorViewModel)
            // The listener is set again on each call, so only the latest model's button triggers
            // presenter.retry.
            it.actionButton.setOnClickListener {
                presenter.retry()
            }
        }
    }

    override fun showScanner() {
        navigationFragmentManager.addAsBaseFragment(ScanFragment.newInstance())
    }

    override fun showFinishRegistry() {
        navigationFragmentManager.addAsBaseFragment(ScanFinishRegistryFragment.newInstance())
    }

    companion object Launcher {
        fun createIntent(context: Context): Intent = Intent(context, ScanContainerActivity::class.java)
    }
}
