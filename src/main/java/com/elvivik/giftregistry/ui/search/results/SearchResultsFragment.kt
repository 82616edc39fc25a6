/*
 * Shows product search results in a list with an end-side filter drawer and hands user actions to
 * a presenter. onCreate copies the launch arguments (a query, or a category with an initial
 * filter, plus an add method) into the presenter, builds the adapter around the presenter's
 * callbacks and restores any saved filter/sort state. The presenter is attached in onCreateView,
 * gets the scroll stream and loads in onStart, is destroyed in onStop, detached in onDestroyView
 * and loses its host in onDestroy. The presenter then drives the screen through the view methods,
 * which update the adapter, toolbar, drawer and error stub or start other activities.
 */
package com.elvivik.giftregistry.ui.search.results

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.databinding.SearchResultsBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.extensions.isAccessibilityEnabled
import com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.filter.FilterDrawerCallback
import com.elvivik.giftregistry.ui.filter.FilterDrawerFragment
import com.elvivik.giftregistry.ui.filter.FilterSortSet
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.giftregistry.ui.pdp.ProductDetailContainerActivity
import com.elvivik.giftregistry.ui.registry.RegistryHomeActivity
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Serves as the presenter's list view and the filter drawer's callback, and supplies the injector
 * that child fragments asking their parent for injection receive.
 */
class SearchResultsFragment :
    BaseFragment(),
    FilterDrawerCallback,
    SearchResultsListView,
    HasSupportFragmentInjector {
    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that can arrive outside
     * that window use safe calls.
     */
    private var binding: SearchResultsBinding? = null
    /**
     * Must be assigned before onCreate runs, because onCreate writes to it at once and a lateinit
     * read before assignment throws.
     */
    lateinit var presenter: SearchResultsPresenter2
    private lateinit var adapter: SearchResultsAdapter
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created once per fragment instance, so the same stream is handed to the presenter on every
     * onStart.
     */
    private val scrollSubject = PublishSubject.create<Int>()

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = arguments
        if (extras?.getString(QUERY) != null) {
            presenter.keyword = extras.getString(QUERY)
        }

        // Both factories set arguments, so the non-null assertion holds for them. A fragment from
        // createForQuery has no ADD_METHOD key, so ordinal 0 picks the first AddItemMethod
        // constant.
        val addMethodOrdinal = extras!!.getInt(ADD_METHOD, 0)
        val addMethod = AddItemMethod.values()[addMethodOrdinal]

        // Category and initial filter are set only when both keys are present, which
        // createForChecklist always provides.
        if (extras.getString(ENDECA_ID) != null) {
            if (extras.getString(CHECKLIST_CATEGORY) != null) {
                presenter.category = extras.getString(ENDECA_ID)
                presenter.initialFilter = extras.getString(CHECKLIST_CATEGORY)
            }
        }
        presenter.addItemMethod = addMethod

        presenter.host = this
        // The three adapter callbacks are bound references to this presenter instance, so list
        // taps go straight to it.
        adapter = SearchResultsAdapter(presenter::onProductAddRequested,
                                       presenter::onProductSelected,
                                       presenter::clearFilterCategory)

        // Restores the FilterSortSet written in onSaveInstanceState, replacing whatever the
        // presenter held before.
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<FilterSortSet>(FILTER_SORT_STATE)
                ?.let { presenter.filterSortSet = it }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SearchResultsBinding.inflate(inflater, container, false)
        presenter.attach(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.setSearchResultsHandler(presenter)

        binding!!.toolbar.also {
            it.inflateMenu(R.menu.menu_search)

            // The filter menu item exists only when accessibility is reported enabled; otherwise
            // setEmptyStateVisible finds no item and toggles only the filter button.
            if (it.context!!.isAccessibilityEnabled) {
                it.inflateMenu(R.menu.menu_filter)
            }

            // Returning true marks the click handled; false passes unknown items on.
            it.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.filter -> {
                        presenter.onFilterClicked()
                        true
                    }
                    R.id.search -> {
                        presenter.onToolbarClicked()
                        true
                    }
                    else -> false
                }
            }
        }

        layoutManager = LinearLayoutManager(context)

        binding!!.resultsList.let { list ->
            list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            list.layoutManager = layoutManager
            list.adapter = adapter
            (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Report the last visible position so the presenter can page in more results
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With no layout manager, Int.MAX_VALUE is emitted in place of a real
                    // position.
                    val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: Int.MAX_VALUE
                    scrollSubject.onNext(lastVisible)
                }
            })
        }

        // A FilterDrawerFragment is added to the back stack only when the container does not already hold one.
        if (childFragmentManager.findFragmentById(R.id.filter_menu_container) == null) {
            childNavigationFragmentManager.addFragmentToBackstack(FilterDrawerFragment(), R.id.filter_menu_container)
        }
    }

    override fun onStart() {
        super.onStart()
        // The scroll stream is handed over before load so it is in place when loading starts.
        presenter.scrollEvents = scrollSubject
        presenter.load()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(FILTER_SORT_STATE, presenter.filterSortSet)
    }

    override fun onStop() {
        super.onStop()
        // Paired with load in onStart; each stop ends the work a start began.
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before the binding is dropped, so later view calls reach a
        // null binding and do nothing.
        presenter.detach()
        binding = null
    }

    override fun onDestroy() {
        // Cleared here to mirror the assignment in onCreate, as the presenter outlives the view
        // between onDestroyView and onDestroy.
        presenter.host = null
        presenter.clearAuthSubscriptions()
        super.onDestroy()
    }

    /**
     * Priority order: a visible child BaseFragment that takes the press, then an open drawer,
     * which is closed, then the base behaviour.
     */
    override fun consumesBackPress(): Boolean {
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment != null && fragment.isVisible && fragment is BaseFragment && fragment.consumesBackPress()) {
                return true
            }
        }

        if (binding?.drawerLayout?.isDrawerOpen(Gravity.END) == true) {
            binding?.drawerLayout?.closeDrawer(Gravity.END)
            return true
        }

        return super.consumesBackPress()
    }

    override fun consumeBackPress(): Boolean {
        // Only reports whether the drawer is open, without closing it; false when there is no
        // binding.
        return binding?.drawerLayout?.isDrawerOpen(Gravity.END) ?: false
    }

    override fun dismissDrawer() {
        binding?.drawerLayout?.closeDrawer(Gravity.END)
    }

    override fun applyFilter(model: SearchResultsViewModel) {
        binding?.setSearchResultItem(model)
    }

    override fun showFilterSheet() {
        context?.let { context ->
            val intent = RegistryHomeActivity.createIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun showSearchQuery(query: String) {
        val locator = binding?.toolbar?.let { ViewLocator(it, R.id.search) }
        // The menu item's top-center point is passed as the origin for the search UI; it is null
        // when there is no toolbar.
        getHostActivity()?.showSearch(point = locator?.getTopCenter(), query = query)
    }

    override fun showProducts(items: List<ProductDetail>) {
        adapter.setProducts(items)
    }

    override fun showResultCount(count: Int) {
        adapter.setResultCount(count)
    }

    override fun showFilterCount(count: Int) {
        adapter.setFilterCount(count)
    }

    override fun setLoadingIndicator(inProgress: Boolean) {
        // Posted to the list's queue so the adapter change runs outside any layout or scroll pass
        // in progress.
        binding?.resultsList?.post { adapter.setLoading(inProgress) }
    }

    override fun showErrorState(viewModel: LoadErrorViewModel) {
        // The error view is only inflated once an error needs to be shown
        if (!(binding?.networkErrorStub?.isInflated ?: false)) {
            // Before the stub is inflated, a hidden error needs no view, so inflation happens only
            // for a visible one; after inflation every call rebinds, including hidden states.
            if (viewModel.visible) {
                binding?.networkErrorStub?.viewStub?.inflate()
            } else {
                return
            }
        }

        (binding?.networkErrorStub?.binding as SummaryItemBinding).apply {
            setItem(viewModel)
            // The listener is replaced on every call, so only one reload handler is active.
            actionButton.setOnClickListener { presenter.reloadFirstPage() }
        }
    }

    override fun showFilteredTcins(tcins: List<String>) {
        adapter.setFilteredTcins(tcins)
    }

    override fun setEmptyStateVisible(visible: Boolean) {
        // Uses safe calls because the filter menu item may not have been inflated.
        binding?.toolbar?.menu?.findItem(R.id.filter)?.isVisible = visible
        binding?.filterButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideFilterSheet() {
        // Opens the drawer at the end edge, the side consumesBackPress and dismissDrawer close.
        binding?.drawerLayout?.openDrawer(Gravity.END)
    }

    override fun onAddEligible(tcin: String, method: AddItemMethod) {
        context?.let { context ->
            val intent = CollectionDetailsContainerActivity.createIntent(context, tcin, method)
            startActivity(intent)
        }
    }

    override fun onAddIneligible(tcin: String, method: AddItemMethod) {
        context?.let { context ->
            val intent = ProductDetailContainerActivity.Launcher.createIntent(context, tcin, method)
            startActivity(intent)
        }
    }

    override fun showSortOptions() {
        // Jumps to the first row with no offset.
        layoutManager?.scrollToPositionWithOffset(0, 0)
    }

    override fun addProductToRegistry(product: ProductDetail, method: AddItemMethod) {
        // The tag is unique per product, e.g. tcin "123" gives "add_123".
        AddVariationDialogFragment.newInstance(product, method, Screen.SEARCH_RESULTS)
            .show(childFragmentManager, "add_" + product.tcin)
    }

    override fun showCameraPermissionDenied() {
        fragmentManager?.let { manager ->
            LoginPromptDialogFragment().showLoginPrompt(manager)
        }
    }

    override fun showAddedCount(count: Int) {
        context?.let { Toast.makeText(it, count, Toast.LENGTH_SHORT).show() }
    }

    override fun setSearchEnabled(enabled: Boolean) {
        adapter.inStore = enabled
    }

    /**
     * Holds the argument and saved-state keys and the two ways to build the fragment.
     */
    companion object Factory {
        private const val QUERY = "query"
        private const val ENDECA_ID = "endecaId"
        private const val CHECKLIST_CATEGORY = "checklistCategory"
        private const val FILTER_SORT_STATE = "filter_sort_state"
        private const val ADD_METHOD = "addMethod"

        /**
         * Sets only the query, so onCreate falls back to ordinal 0 for the add method and sets no
         * category.
         */
        fun createForQuery(query: String): SearchResultsFragment {
            return SearchResultsFragment().apply {
                arguments = Bundle().apply {
                    putString(QUERY, query)
                }
            }
        }

        /**
         * The name becomes the presenter's initial filter and endecaId its category. The method is
         * stored by ordinal and decoded with values() in onCreate, so reordering AddItemMethod
         * constants changes what existing argument bundles decode to.
         */
        fun createForChecklist(name: String, endecaId: String, addItemMethod: AddItemMethod): SearchResultsFragment {
            return SearchResultsFragment().apply {
                arguments = Bundle().apply {
                    putString(ENDECA_ID, endecaId)
                    putString(CHECKLIST_CATEGORY, name)
                    putInt(ADD_METHOD, addItemMethod.ordinal)
                }
            }
        }
    }
}
