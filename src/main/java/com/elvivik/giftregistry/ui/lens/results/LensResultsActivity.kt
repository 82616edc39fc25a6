/*
 * Hosts lens results. On first creation it adds an auth helper fragment and a results fragment
 * built from three URIs in its launching intent, then binds a presenter that pushes view state and
 * errors back through setStateHolder and showErrorState. getSession finds the helper fragment by
 * tag. Search submission and dismissal each start another activity, and clearing history finishes
 * this one. Launch it through createIntent so that the extra keys match those read in onCreate.
 */
package com.elvivik.giftregistry.ui.lens.results

import android.content.Context
import android.content.Intent
import android.net.Uri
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
import com.elvivik.giftregistry.ui.scan.ScanContainerActivity
import com.elvivik.giftregistry.ui.search.SearchEventListener
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import javax.inject.Inject

class LensResultsActivity : PresenterActivity(), AuthSessionProvider, LensResultsPresentation, SearchEventListener {
    @Inject
    lateinit var container: BindingFactory

    private var binding: ScreenBinding? = null

    override lateinit var presenter: LensResultsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setAllowEnterTransitionOverlap(true)
        window.sharedElementReturnTransition = null
        // The enter transition stays held until startPostponedEnterTransition is called.
        postponeEnterTransition()

        // The cast assumes the layout's binding is a ScreenBinding and throws ClassCastException
        // if it is not.
        binding = container.inflate(this, R.layout.activity_registry_loading_pane) as ScreenBinding

        navigationFragmentManager.setFragmentManager(supportFragmentManager)
        navigationFragmentManager.setContainerId(R.id.container)

        // This runs only on first creation, because after recreation the fragment manager restores
        // both fragments and adding them again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(AuthHelperFragment.newInstance(), "auth_helper")
                .commit()

            // These keys must match the ones written by createIntent, and a missing extra comes
            // back as null.
            val previewUri = intent.getParcelableExtra<Uri>("preview_image_uri")
            val croppedUri = intent.getParcelableExtra<Uri>("cropped_image_uri")
            val resultsUri = intent.getParcelableExtra<Uri>("results_uri")
            navigationFragmentManager.addFragmentToBackstack(LensResultsFragment.newInstance(previewUri, croppedUri, resultsUri))
        }

        presenter.bindPresentation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindPresentation()
        binding = null
    }

    /**
     * Throws if no fragment carries the tag or its helper is still null, for example when called
     * before the add transaction has committed.
     */
    override fun getSession(): AuthSession {
        (supportFragmentManager.findFragmentByTag("auth_helper") as? AuthHelperFragment)?.run {
            return this.helper ?: throw Exception("Tried to get auth helper before it was added")
        }

        throw Exception("Tried to get auth helper before it was added")
    }

    override fun onQuerySubmitted(query: String) {
        startActivity(SearchResultsContainerActivity.createSearchIntent(this, query))
    }

    override fun onDismissed() {
        startActivity(ScanContainerActivity.createIntent(this))
    }

    override fun onHistoryCleared() {
        finish()
    }

    override fun setStateHolder(viewModel: ViewStateObservable) {
        binding?.setViewModel(viewModel)
    }

    override fun showErrorState(errorViewModel: LoadErrorViewModel) {
        // An invisible error skips inflation while the stub is uninflated. Once the stub is
        // inflated, every later error state, visible or not, is bound to it.
        if (binding?.stubProxy?.isInflated() != true && !errorViewModel.visible) {
            return
        } else if (binding?.stubProxy?.isInflated() != true){
            binding?.stubProxy?.viewStub?.inflate()
        }

        (binding?.stubProxy?.binding as SummaryItemBinding).run {
            setItem(errorViewModel)
            actionButton.setOnClickListener { presenter.clearError() }
        }
    }

    companion object {
        /**
         * Pairs with onCreate, which reads these same three keys.
         */
        fun createIntent(context: Context, previewImage: Uri, croppedImage: Uri, resultsUri: Uri) =
            Intent(context, LensResultsActivity::class.java).apply {
                putExtra("preview_image_uri", previewImage)
                putExtra("cropped_image_uri", croppedImage)
                putExtra("results_uri", resultsUri)
            }
    }
}
