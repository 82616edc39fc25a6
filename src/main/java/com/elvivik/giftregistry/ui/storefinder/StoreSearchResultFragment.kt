/*
 * Shows store search results for a term passed in the arguments, while StoreFinderPresenter drives
 * the screen through the StoreListView callbacks. The presenter gets the term in onCreate, is
 * attached after inflation and bound once the view exists. It is asked to search on start, drops
 * its requests on stop, and is detached when the view is destroyed. Choosing a store hands it back
 * to the host activity as a result and closes that activity.
 */
package com.elvivik.giftregistry.ui.storefinder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.giftregistry.databinding.StoreSearchResultsBaseBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.location.StoreInfo
import javax.inject.Inject

class StoreSearchResultFragment : BaseFragment(), StoreListView {
    private var binding: StoreSearchResultsBaseBinding? = null
    private lateinit var adapter: StoreInfoAdapter

    @Inject
    lateinit var presenter: StoreFinderPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("searchTerm")?.apply {
            presenter.setSearchText(this)
        }
        adapter = StoreInfoAdapter(presenter::onStoreSelected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = StoreSearchResultsBaseBinding.inflate(inflater, container, false).apply {
            setPresenter(this@StoreSearchResultFragment.presenter)
        }
        presenter.attachView(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView()
        binding?.resultsList?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = this@StoreSearchResultFragment.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Called on every start; the presenter decides whether a new search actually runs.
        presenter.searchIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so requests are not left running while the fragment is stopped.
        presenter.clearRequests()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding = null
    }

    override fun showLoading() {
        getHostActivity()?.onBackPressed()
    }

    override fun setSearchText(searchTerm: String) {
        // Opens the search overlay dialog seeded with the given term instead of setting any text
        // on this screen.
        StoreSearchOverlayDialogFragment
                .newInstance(searchTerm)
                .show(fragmentManager, "store_search")
    }

    override fun bindViewState(viewModel: StoreSearchState) {
        binding?.setSearchState(viewModel)
    }

    override fun showMessage(errorViewModel: LoadErrorViewModel) {
        // The stub is inflated at most once, and only for a visible error; for example, a hidden
        // error before any inflation leaves the stub alone, the cast below yields null and nothing
        // is bound.
        if (binding?.errorViewStub?.isInflated != true && errorViewModel.visible) {
            binding?.errorViewStub?.viewStub?.inflate()
        }
        (binding?.errorViewStub?.binding as? SummaryItemBinding)?.apply {
            setItem(errorViewModel)
            // Only the load-error variant wires the action button to retry; the empty-result
            // variant below binds the model without a click handler.
            actionButton.setOnClickListener { presenter.retry() }
        }
    }

    override fun showEmptyMessage(errorViewModel: LoadErrorViewModel) {
        if (binding?.errorViewStub?.isInflated != true && errorViewModel.visible) {
            binding?.errorViewStub?.viewStub?.inflate()
        }
        (binding?.errorViewStub?.binding as? SummaryItemBinding)?.apply {
            setItem(errorViewModel)
        }
    }

    override fun showStores(storeInfoList: List<StoreInfo>) {
        adapter.setStoreInfos(storeInfoList)
    }

    override fun showStoreDetails(storeInfo: StoreInfo) {
        val intent: Intent = Intent().apply {
            // The host receives the chosen store under the "storeInfo" extra along with RESULT_OK,
            // and then finishes.
            putExtra("storeInfo", storeInfo)
        }
        getHostActivity()?.run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        fun newInstance(searchTerm: String) = StoreSearchResultFragment().apply {
            arguments = Bundle().apply {
                putString("searchTerm", searchTerm)
            }
        }
    }
}
