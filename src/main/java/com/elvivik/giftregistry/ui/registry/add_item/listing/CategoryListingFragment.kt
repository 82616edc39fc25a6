/*
 * Shows one level of a category browse tree as a grid or a list, driven by a
 * BrowseListingPresenter that talks back through CategoryListingView. The arguments set by
 * newInstance pick the row or cell layout, the layout manager, the dividers and whether the up
 * arrow shows. The presenter gets the arguments in onCreate, is attached in onCreateView,
 * refreshes on each onStart, clears its disposables in onStop and is detached in onDestroyView.
 * Opening a subcategory pushes another instance under the back stack name "categories", which
 * popToCategories returns to.
 */
package com.elvivik.giftregistry.ui.registry.add_item.listing

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.CategoryListingBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.model.grws.AddItemMethod

import javax.inject.Inject

class CategoryListingFragment : BaseFragment(), CategoryListingView {

    /**
     * Holds a value only between onCreateView and onDestroyView, so view callbacks use safe calls
     * and do nothing when there is no view.
     */
    private var binding: CategoryListingBinding? = null
    private var adapter: CategoryListingAdapter? = null
    /**
     * Read from the arguments in onCreate and used again in onCreateView and onViewCreated, so the
     * layout, layout manager and dividers all agree.
     */
    private var showAsList = false

    @Inject
    lateinit var presenter: BrowseListingPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are force-unwrapped, so the fragment must be created through newInstance
        // or it throws here.
        val browseCategoryType = arguments!!.getString(BROWSE_CATEGORY_TYPE)
        val title = arguments!!.getString(CATEGORY_TITLE)
        val categoryId = arguments!!.getString(CATEGORY_ID)
        val navigationHierarchy: List<String> = arguments!!.getStringArrayList(ARG_NAVIGATION_HIERARCHY)
        showAsList = arguments!!.getBoolean(SHOW_AS_LIST)
        // The presenter receives the category before it is attached in onCreateView.
        presenter.updateBrowseCategory(browseCategoryType, title, categoryId, navigationHierarchy)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CategoryListingBinding.inflate(inflater, container, false)
        binding!!.setHandler(presenter)
        if (arguments!!.getBoolean(HIDE_UP_BUTTON)) {
            binding!!.toolbar.setNavigationIcon(null)
        }
        adapter = if (showAsList) {
            CategoryListingAdapter(R.layout.item_category_detail_row, presenter::openCategory)
        } else {
            CategoryListingAdapter(R.layout.item_category_detail_cell, presenter::openCategory)
        }
        // Attached only after the binding and adapter exist, so view calls from the presenter have
        // both to work with.
        presenter.attach(this)

        binding!!.toolbar.apply {
            inflateMenu(R.menu.menu_search)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.search -> {
                        // The search item hands off to presenter.onHidden and consumes the click;
                        // any other item returns false and is left unhandled.
                        presenter.onHidden()
                        true
                    }
                    else -> false
                }
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = if (showAsList) {
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        } else {
            // The grid column count comes from an integer resource.
            GridLayoutManager(context, resources.getInteger(R.integer.add_item_column_size))
        }

        binding!!.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@CategoryListingFragment.adapter
        }

        if (showAsList) {
            with(binding!!.recyclerView) {
                val dividerColor = ContextCompat.getColor(context, R.color.stroke_gray)
                val dividerHeight = context.resources.getDimensionPixelSize(R.dimen.my_registry_divider_size)
                val leftPadding = context.resources.getDimensionPixelSize(R.dimen.add_item_row_left_padding)
                // List mode only: each divider starts leftPadding in from the left edge, and the
                // root gets a white background.
                addItemDecoration(ColorDividerDecoration(dividerColor, dividerHeight, leftPadding))
                binding?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.just_white))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with refresh in onStart, so presenter work is tied to the fragment being started.
        presenter.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before the binding and adapter are cleared.
        presenter.detach()
        binding = null
        adapter = null
    }

    override fun showModel(model: BrowseListingState) {
        binding?.setViewModel(model)
    }

    override fun showCategories(categories: List<CategoryNode>) {
        adapter?.categories = categories
    }

    override fun showError(error: LoadErrorViewModel) {
        // The != true check covers both a missing binding and a stub that has not been inflated
        // yet.
        if (binding?.errorStub?.isInflated != true) {
            // Error stub is not inflated yet, so try to inflate it if we should show an error
            if (!error.visible) {
                // An error that should not be visible needs no stub, so inflating is skipped.
                return
            }

            binding?.errorStub?.viewStub?.inflate()
        }

        (binding?.errorStub?.binding as SummaryItemBinding).apply {
            // Once the stub is inflated, the error model is bound every time, including when it is
            // no longer visible, and the action button reloads through the presenter.
            setItem(error)
            actionButton.setOnClickListener { presenter.reload() }
        }
    }

    override fun popToCategories() {
        // Returns to the entry named "categories", the name openCategoryNode uses when it pushes a
        // level.
        getHostActivity()?.navigationFragmentManager?.popBackStack("categories")
    }

    override fun showSearchTooltip() {
        // With no binding the location is null, and showSearch receives null.
        val viewLocation = binding?.toolbar?.let {
            ViewLocator(it, R.id.search)
        }
        getHostActivity()?.showSearch(viewLocation?.getTopCenter())
    }

    override fun openCategoryNode(browseCategoryType: String, category: CategoryNode, navigationHierarchy: List<String>) {
        // Deeper levels use the newInstance defaults, so they always show as a grid with the up
        // arrow.
        newInstance(browseCategoryType, category.name, category.categoryId, navigationHierarchy).also {
            getHostActivity()?.navigationFragmentManager?.addFragmentToBackstack(
                    fragment = it,
                    backStackName = "categories"
            )
        }

    }

    override fun openCategoryById(categoryName: String, categoryId: String) {
        context?.let {
            // A category opened by id goes to the search results screen with the BROWSE method;
            // nothing happens if the fragment has no context.
            startActivity(SearchResultsContainerActivity.createChecklistSearchIntent(it, categoryName,
                    categoryId, AddItemMethod.BROWSE))
        }
    }

    companion object Factory {
        private const val BROWSE_CATEGORY_TYPE = "browse_category_type"
        private const val CATEGORY_TITLE = "category_title"
        private const val CATEGORY_ID = "category_id"
        private const val ARG_NAVIGATION_HIERARCHY = "navigation_hierarchy"
        private const val SHOW_AS_LIST = "show_as_list"
        private const val HIDE_UP_BUTTON = "hide_up_button"

        /**
         * registryType is stored under the browse category type key, and the hierarchy is copied
         * into an ArrayList because the Bundle stores only that type.
         */
        fun newInstance(registryType: String, title: String, categoryId: String, navigationHierarchy: List<String>, showAsList: Boolean = false, hideUpButton: Boolean = false): CategoryListingFragment {
            val fragment = CategoryListingFragment()
            val arguments = Bundle().apply {
                putString(BROWSE_CATEGORY_TYPE, registryType)
                putString(CATEGORY_TITLE, title)
                putString(CATEGORY_ID, categoryId)
                putStringArrayList(ARG_NAVIGATION_HIERARCHY, ArrayList(navigationHierarchy))
                putBoolean(SHOW_AS_LIST, showAsList)
                putBoolean(HIDE_UP_BUTTON, hideUpButton)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
