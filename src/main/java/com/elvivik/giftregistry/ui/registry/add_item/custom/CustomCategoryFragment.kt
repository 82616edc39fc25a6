/*
 * Shows the custom category screen driven by AddItemCategoryPresenter. The presenter and its view
 * model reach the layout through data binding, and toolbar search clicks are forwarded to the
 * presenter. Presenter callbacks become navigation. Listings are pushed onto the host activity's
 * navigator under the "categories" back stack, and leaf categories open the search results
 * activity. The gift guide goes through the parent AddItemHomeFragment's navigator. The lifecycle
 * order is configure in onCreate, attach in onCreateView, onViewShown in onStart, clear
 * disposables in onStop and detach in onDestroyView.
 */
package com.elvivik.giftregistry.ui.registry.add_item.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.analytics.Screen
import com.elvivik.giftregistry.databinding.CustomCategoryBinding
import com.elvivik.giftregistry.databinding.SummaryItemBinding
import com.elvivik.giftregistry.ui.common.BaseFragment
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment
import com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment
import com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment
import com.elvivik.giftregistry.ui.registry.add_item.listing.CategoryListingFragment
import com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity
import com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment
import com.elvivik.giftregistry.view2.ViewLocator
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.model.grws.AddItemMethod
import com.elvivik.gram.model.product.ProductDetail

import javax.inject.Inject

class CustomCategoryFragment : BaseFragment(), CustomCategoryView {

    @Inject
    lateinit var presenter: AddItemCategoryPresenter

    private var binding: CustomCategoryBinding? = null

    companion object {
        fun newInstance(): CustomCategoryFragment {
            return CustomCategoryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before the presenter is attached to any view.
        presenter.configureForRegistry()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = CustomCategoryBinding.inflate(inflater, container, false)
        this.binding = binding

        presenter.attach(this)

        binding.toolbar.run {
            inflateMenu(R.menu.menu_search)
            // Returns true only for the search item, so other menu items fall through to default
            // handling.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.search -> {
                        presenter.onSearchClicked()
                        true
                    }
                    else -> false
                }
            }
        }

        // Layout binding expressions call into this presenter directly.
        binding.setPresenter(presenter)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with clearDisposables in onStop, so each start and stop cycle begins and ends the
        // presenter's work.
        presenter.onViewShown()
    }

    override fun onStop() {
        super.onStop()
        presenter.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        binding = null
    }

    override fun bindState(model: AddItemViewModel) {
        // The binding is null after onDestroyView, so state arriving then is dropped.
        binding?.setViewModel(model)
    }

    override fun showSearchTooltip() {
        // Anchors the tooltip at the top centre of the toolbar's search item; without a binding,
        // showSearch receives null.
        val searchLocator = binding?.toolbar?.let { ViewLocator(it, R.id.search) }
        getHostActivity()?.showSearch(searchLocator?.getTopCenter())
    }

    override fun showGiftGuide() {
        // Skips navigation once instance state has been saved.
        if (!isStateSaved()) {
            presenter.trackScreenView()
            parentFragment.let { fragment ->
                val navigationFragmentManager = (fragment as AddItemHomeFragment).navigationFragmentManager
                navigationFragmentManager.addFragmentToBackstack(GiftGuideFragment())
            }
        }
    }

    override fun openCategoryNode(
        browseCategoryType: String,
        category: CategoryNode,
        navigationHierarchy: List<String>
    ) {
        // Uses the listing defaults, unlike showBrowseCategoryListing, which passes true for the
        // extra flag.
        val fragment = CategoryListingFragment.newInstance(browseCategoryType, category.name, category.categoryId, navigationHierarchy)
        getHostActivity()?.let {
            // Pushed on the host activity's navigator, not the parent's, under the back stack name
            // "categories".
            it.navigationFragmentManager?.addFragmentToBackstack(fragment, backStackName = "categories")
        }
    }

    override fun showBrowseCategoryListing(
        browseCategoryType: String,
        title: String,
        categoryId: String,
        navigationHierarchy: List<String>
    ) {
        val categoryListingFragment = CategoryListingFragment.newInstance(browseCategoryType, title, categoryId, navigationHierarchy, true)
        getHostActivity()?.let {
            it.navigationFragmentManager?.addFragmentToBackstack(categoryListingFragment, backStackName = "categories")
        }
    }

    override fun openCategoryById(categoryName: String, categoryId: String) {
        context?.let {
            // Leaf categories leave the fragment stack and open search results as a new activity,
            // tagged with the BROWSE add method.
            startActivity(SearchResultsContainerActivity.createChecklistSearchIntent(it, categoryName, categoryId, AddItemMethod.BROWSE))
        }
    }

    override fun showError(error: LoadErrorViewModel) {
        // Once the error view is inflated it keeps being updated; before that it is only inflated for a visible error
        if (binding?.networkErrorStub?.isInflated != true) {
            if (!error.visible) {
                return
            }
            binding?.networkErrorStub?.viewStub?.inflate()
        }
        // Requires the stub's layout to bind as a SummaryItemBinding.
        val errorBinding = binding?.networkErrorStub?.binding as SummaryItemBinding
        errorBinding.setItem(error)
        // The retry listener is set again on every call and triggers presenter.onRefresh.
        errorBinding.actionButton.setOnClickListener { presenter.onRefresh() }
    }

    override fun showSignInRequired() {
        // Without a fragment manager, meaning the fragment is not attached, no prompt is shown.
        fragmentManager?.let {
            val dialog = LoginPromptDialogFragment()
            dialog.showLoginPrompt(it)
        }
    }

    override fun showAddItemForm(product: ProductDetail, screen: Screen, method: AddItemMethod) {
        // The tag includes the product's tcin, so each product's form gets a distinct tag.
        AddVariationDialogFragment.newInstance(product, method, screen).show(childFragmentManager, "add_${product.tcin}")
    }
}
