/*
 * Defines the calls the browse presenter makes to drive the listing screen: state, category list,
 * errors, the back-stack pop and the search tooltip.
 */
package com.elvivik.giftregistry.ui.registry.add_item.listing

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.registry.add_item.CategoryNavigator
import com.elvivik.gram.model.browse.CategoryNode

interface CategoryListingView : CategoryNavigator {
    fun showError(error: LoadErrorViewModel)
    fun showModel(model: BrowseListingState)
    fun showCategories(categories: List<CategoryNode>)
    fun popToCategories()
    fun showSearchTooltip()
}
