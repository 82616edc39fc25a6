/*
 * Callbacks the add-item home presenter uses to pick the first screen.
 */
package com.elvivik.giftregistry.ui.registry.add_item

interface AddItemHomeView {
    fun showCustomCategories()

    fun showCategoryListing(browseCategoryType: String, title: String)
}
