/*
 * Shows a registry checklist as groups of categories and hands every user action to the injected
 * presenter. The lifecycle drives the presenter: the view attaches in onCreateView, refresh runs
 * in onStart, updates are subscribed in onResume and dropped in onPause, loading stops in onStop,
 * and onDestroyView detaches and drops the binding. The presenter answers through the
 * ChecklistView methods, which update the adapter, the lazily inflated error stub, the
 * swipe-refresh spinner and the bound view model.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.ChecklistBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.extensions.isTouchExplorationEnabled
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.gram.model.checklist.ChecklistCategory
import com.elvivik.gram.model.grws.AddItemMethod
import javax.inject.Inject

class ChecklistFragment : BaseFragment(), ChecklistView {
    /**
     * Must be injected before onCreate runs, because the adapter is built from its method
     * references there.
     */
    @Inject lateinit var presenter: ChecklistPresenter

    /**
     * Set only between onCreateView and onDestroyView; the callers that use binding!! need it
     * non-null.
     */
    private var binding: ChecklistBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created once per fragment instance and reused for each new view, keeping its groups.
     */
    private lateinit var adapter: ChecklistAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips re-creation when this instance already built an adapter.
        if (!this::adapter.isInitialized) {
            adapter =  ChecklistAdapter(
                    presenter::toggleCategory,
                    presenter::onCategoryClicked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ChecklistBinding.inflate(inflater, container, false)

        // Attached before the root is returned and detached in onDestroyView, keeping the pairing
        // one to one.
        presenter.attachView(this)
        // A pull-to-refresh calls reloadSilently on the presenter.
        binding!!.swipeRefresh.setOnRefreshListener { presenter.reloadSilently() }
        binding!!.swipeRefresh.setColorSchemeResources(R.color.bullseye_red)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the layout's bindings call presenter methods directly.
        binding!!.setHandler(presenter)

        with (binding!!.toolbar) {
            inflateMenu(R.menu.menu_search)
            // Only the search item is consumed; any other item returns false so it stays unhandled
            // here.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.search -> {
                        presenter.onSearchClicked()
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false
            }
        }

        // A new layout manager is made for each view, while the adapter is shared across views.
        layoutManager = LinearLayoutManager(context)
        with (binding!!.recyclerView) {
            layoutManager = this@ChecklistFragment.layoutManager
            adapter = this@ChecklistFragment.adapter
            val context = this@ChecklistFragment.context
            // With touch exploration on, all item animations are removed; otherwise only change
            // animations are switched off, so rebinding an item does not animate.
            if (context != null && context.isTouchExplorationEnabled) {
                itemAnimator = null
            } else {
                (itemAnimator as? SimpleItemAnimator)?.let { it.setSupportsChangeAnimations(false) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.refresh()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeToUpdates()
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribeFromUpdates()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding = null
    }

    override fun showSearch() {
        // The locator points at the search menu item; its top centre is handed to the host
        // activity, or null once the binding is gone.
        val locator = binding?.toolbar?.let { ViewLocator(it, R.id.search) }
        getHostActivity()?.showSearch(locator?.getTopCenter())
    }

    override fun showHelp() {
        // The target fragment lets the help dialog refer back to this fragment; 0 is the request
        // code.
        fragmentManager?.let { ChecklistHelpDialogFragment().apply {
            setTargetFragment(this@ChecklistFragment, 0)
        }.showHelp(it) }
    }

    override fun showCategories(categories: List<Pair<String, List<ChecklistCategory>>>, registryId: String) {
        // Replaces the adapter's groups together with the registry id they belong to.
        adapter.updateGroups(categories, registryId)
    }

    override fun showCategoryDetail(subCategoryName: String, dimensionId: String) {
        context?.let {
            // Nothing starts while the fragment has no context.
            startActivity(SearchResultsContainerActivity.createChecklistSearchIntent(it, subCategoryName, dimensionId, AddItemMethod.CHECKLIST))
        }
    }

    override fun showProgress(messageRes: Int) {
        // Shows the message as a short snackbar; the binding must still exist.
        Snackbar.make(binding!!.root, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The stub is inflated only for a visible error, so hiding an error before the first inflation
     * does nothing. Once inflated, every model is bound, visible or not, and the retry button is
     * wired again on each call.
     */
    override fun showError(error: LoadErrorViewModel) {
        val isInflated = binding?.errorStub?.isInflated ?: false
        if (!isInflated) {
            if (!error.visible) {
                return
            }
            binding?.errorStub?.viewStub?.inflate()
        }
        val errorBinding = binding?.errorStub?.binding as SummaryItemBinding
        with (errorBinding) {
            setItem(error)
            actionButton.setOnClickListener { presenter.onRefreshRequested() }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Drives the swipe-refresh spinner; ignored once the binding is gone.
        binding?.swipeRefresh?.isRefreshing = isLoading
    }

    override fun setViewState(model: ChecklistViewState) {
        binding?.setViewModel(model)
    }

    companion object FACTORY {
        /**
         * Takes no arguments; the fragment gets its state from the injected presenter.
         */
        fun newInstance(): ChecklistFragment {
            return ChecklistFragment()
        }
    }
}
