/*
 * Adds to AddItemView and CategoryNavigator the callbacks the custom category screen needs:
 * binding state, the search tooltip, load errors, the gift guide, and a browse listing with an
 * explicit title and category id.
 */
package com.elvivik.giftregistry.ui.registry.add_item.custom

import com.elvivik.giftregistry.ui.add.AddItemView
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.giftregistry.ui.registry.add_item.CategoryNavigator

interface CustomCategoryView : AddItemView, CategoryNavigator {
    fun bindState(model: AddItemViewModel)

    fun showSearchTooltip()

    fun showError(error: LoadErrorViewModel)

    fun showGiftGuide()

    fun showBrowseCategoryListing(
        browseCategoryType: String,
        title: String,
        categoryId: String,
        navigationHierarchy: List<String>
    )
}
