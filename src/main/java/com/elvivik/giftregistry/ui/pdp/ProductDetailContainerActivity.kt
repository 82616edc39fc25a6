/*
 * Hosts the product page. The activity inflates the loading-pane layout and points the navigation
 * manager at its container. On a fresh start it also adds the auth helper fragment and a product
 * details fragment built from the intent extras. ProductDetailPresenter reports the registry load
 * state and error models back through setViewState and showError. The error's retry button returns
 * control to the presenter. A search query submitted here opens search results in a new activity.
 */
package com.elvivik.giftregistry.ui.pdp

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
import com.elvivik.giftregistry.ui.search.SearchEventListener
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import com.elvivik.gram.model.grws.AddItemMethod
import javax.inject.Inject

/**
 * Hosts ProductDetailsFragment as the base fragment and supplies the AuthSession held by the
 * "auth_helper" fragment.
 */
class ProductDetailContainerActivity : PresenterActivity(),
        AuthSessionProvider, ProductDetailContainerView, SearchEventListener {

    @Inject override lateinit var presenter: ProductDetailPresenter

    @Inject lateinit var container: BindingFactory

    private var binding: ScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before anything else, because snackbarHost, setViewState and showError all read
        // this binding.
        binding = container.inflate<ScreenBinding>(this, R.layout.activity_registry_loading_pane)
        // Bound again now that the binding exists to take the load state (the bind in super.onCreate came before it).
        presenter.bindPresentation(this)
        snackbarHost = binding!!.coordinator
        // addAsBaseFragment below needs the fragment manager and container id to be set first.
        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)
        // After recreation the fragment manager restores both fragments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(AuthHelperFragment.newInstance(), "auth_helper")
                    .commit()
            val tcin = intent.getStringExtra(EXTRA_TCIN)
            // The extra is the ordinal written by createIntent. When it is missing, the default 0
            // selects the first AddItemMethod. A value past the last constant makes the array
            // index throw.
            val addItemMethod = AddItemMethod.values()[intent.getIntExtra(EXTRA_ADD_METHOD, 0)]
            navigationFragmentManager.addAsBaseFragment(ProductDetailsFragment.newInstance(tcin, addItemMethod))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after the view goes away. setViewState and showError use safe calls, so calls
        // that arrive later do nothing.
        binding = null
    }

    /**
     * Finds the fragment by the tag added in onCreate. commit() runs that add later, so a lookup
     * before the transaction executes throws, as does a null helper.
     */
    override fun getSession(): AuthSession? {
        val authHelperFragment = supportFragmentManager.findFragmentByTag("auth_helper") as? AuthHelperFragment
        return authHelperFragment?.helper
                ?: throw Exception("Tried to get auth helper before it was added")
    }

    override fun onQuerySubmitted(query: String) {
        startActivity(SearchResultsContainerActivity.createSearchIntent(this, query))
    }

    override fun onDismissed() {}

    override fun onHistoryCleared() {}

    override fun setViewState(viewState: ViewStateObservable) {
        binding?.setViewModel(viewState)
    }

    override fun showError(errorViewModel: LoadErrorViewModel) {
        // The stub is inflated only for a visible error; once inflated every model is bound to it.
        if (binding?.stubProxy?.isInflated != true) {
            if (errorViewModel.visible) binding?.stubProxy?.viewStub?.inflate() else return
        }
        val errorBinding = binding?.stubProxy?.binding as SummaryItemBinding
        errorBinding.setItem(errorViewModel)
        // Retry calls clearErrorState, which hides this view and starts a new registry load.
        errorBinding.actionButton.setOnClickListener { presenter.clearErrorState() }
    }

    companion object Launcher {
        private const val EXTRA_TCIN = "tcin"
        private const val EXTRA_ADD_METHOD = "add_method"

        /**
         * The add method travels as its ordinal.
         */
        fun createIntent(context: Context, tcin: String, addItemMethod: AddItemMethod): Intent {
            // Uses the same extra keys that onCreate reads, so both must change together.
            return Intent(context, ProductDetailContainerActivity::class.java)
                    .putExtra(EXTRA_TCIN, tcin)
                    .putExtra(EXTRA_ADD_METHOD, addItemMethod.ordinal)
        }
    }
}
