/*
 * Shows one collection's products in a RecyclerView whose adapter reports taps straight to the
 * presenter. onCreate reads the tcin and add method from the arguments and starts the presenter.
 * The view binding lives from onCreateView to onDestroyView, the presenter subscription follows
 * onStart and onStop, and the host reference is cleared in onDestroy. The presenter calls back
 * through the CollectionDetailView methods to update the adapter, the toolbar model and the error
 * stub, or to open other screens and dialogs.
 */
package com.elvivik.giftregistry.ui.collectiondetail

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.databinding.CollectionDetailsBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail
import javax.inject.Inject

class CollectionDetailsFragment : BaseFragment(), CollectionDetailView {

    @Inject
    lateinit var presenter: CollectionPresenter

    /**
     * Assigned in onCreate, so the view callbacks that touch it throw if the presenter calls them
     * earlier.
     */
    private lateinit var collectionDetailAdapter: CollectionDetailAdapter
    private var binding: CollectionDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the arguments set by newInstance. The key here is "add_item_method", not the
        // activity's "add_method".
        val tcin = arguments!!.getString("tcin")
        val method = AddItemMethod.values()[arguments!!.getInt("add_item_method")]
        // Bound method references, so the adapter's add callbacks call these presenter methods
        // directly.
        collectionDetailAdapter = CollectionDetailAdapter(
            presenter::onAddProduct,
            presenter::addProductToList
        )
        // The host is set before initialize, and onDestroy clears it again.
        presenter.setHost(this)
        presenter.initialize(tcin, method)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CollectionDetailsBinding.inflate(inflater, container, false).apply {
            toolbar.inflateMenu(R.menu.menu_search)
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.search -> {
                        // Returning true consumes the search tap; any other item returns false and
                        // is left to other handlers.
                        presenter.resumePresentation()
                        true
                    }
                    else -> false
                }
            }
            setCollectionItem(presenter)
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ClpItemDecoration(context))
                adapter = collectionDetailAdapter
            }
        }
        // Bound only after the binding exists, so presenter callbacks can reach the views.
        presenter.bindPresentation(this)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()

        // Paired with unsubscribe in onStop, so the presenter is subscribed only while the
        // fragment is started.
        presenter.subscribe()
    }

    override fun onStop() {
        super.onStop()

        presenter.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbound before the binding is dropped, so no callback reaches a stale view.
        presenter.unbindPresentation()
        binding = null
    }

    override fun onDestroy() {
        // The host and pending add subscriptions are both released before the fragment is
        // destroyed.
        presenter.setHost(null)
        presenter.clearAddSubscriptions()
        super.onDestroy()
    }

    override fun showInStore(inStore: Boolean) {
        collectionDetailAdapter.inStore = inStore
    }

    override fun showLoading() {
        // Finishes the host activity when one is attached.
        getHostActivity()?.finish()
    }

    override fun showLoaded() {
        // Passes the top-centre point of the search menu item to showSearch; without a binding,
        // null is passed.
        val locator = binding?.toolbar?.let { ViewLocator(it, R.id.search) }
        getHostActivity()?.showSearch(locator?.getTopCenter())
    }

    override fun showNavigation(model: CollectionViewModel) {
        binding?.setViewModel(model)
    }

    override fun showProduct(collectionProductDetail: ProductDetail) {
        collectionDetailAdapter.setProduct(collectionProductDetail)
    }

    override fun showErrorMessage(errorViewModel: LoadErrorViewModel) {
        // Inflates the stub only for a visible error. If the stub is still not inflated, the safe
        // cast yields null and the method returns.
        if (binding?.loadingStub?.isInflated != true && errorViewModel.visible) {
            binding?.loadingStub?.viewStub?.inflate()
        }
        val errorBinding = binding?.loadingStub?.binding as? SummaryItemBinding ?: return
        errorBinding.setItem(errorViewModel)
        errorBinding.actionButton.setOnClickListener {
            // Retry asks the presenter to reload.
            presenter.reload()
        }
    }

    /**
     * Same stub handling as showErrorMessage, but it sets no retry listener, so a listener set
     * earlier stays on the button.
     */
    override fun showMessage(errorViewModel: LoadErrorViewModel) {
        if (binding?.loadingStub?.isInflated != true && errorViewModel.visible) {
            binding?.loadingStub?.viewStub?.inflate()
        }
        val errorBinding = binding?.loadingStub?.binding as? SummaryItemBinding ?: return
        errorBinding.setItem(errorViewModel)
    }

    /**
     * Opens a new container activity for the given product.
     */
    override fun onAddEligible(tcin: String, addItemMethod: AddItemMethod) {
        context?.let {
            startActivity(
                CollectionDetailsContainerActivity.createIntent(it, tcin, addItemMethod)
            )
        }
    }

    /**
     * Opens the product detail screen instead.
     */
    override fun onAddIneligible(tcin: String, addItemMethod: AddItemMethod) {
        context?.let {
            startActivity(
                ProductDetailContainerActivity.Launcher.createIntent(it, tcin, addItemMethod)
            )
        }
    }

    override fun showRegistryTcins(tcins: List<String>) {
        collectionDetailAdapter.updateRegistryTcins(tcins)
    }

    override fun addProductToRegistry(product: ProductDetail, addItemMethod: AddItemMethod) {
        val dialog = AddVariationDialogFragment.newInstance(product, addItemMethod, Screen.COLLECTION_DETAIL)
        // Shown in the child fragment manager and tagged with the product's tcin.
        dialog.show(childFragmentManager, "add_${product.tcin}")
    }

    override fun showEmptyState() {
        // Skipped when the fragment is not attached to a fragment manager.
        fragmentManager?.let {
            val loginFragment = LoginPromptDialogFragment()
            loginFragment.showLoginPrompt(it)
        }
    }

    companion object {
        /**
         * These argument keys must match the ones read in onCreate.
         */
        fun newInstance(tcin: String, addItemMethod: AddItemMethod) = CollectionDetailsFragment().apply {
            arguments = Bundle().apply {
                putString("tcin", tcin)
                putInt("add_item_method", addItemMethod.ordinal)
            }
        }
    }
}
