package com.elvivik.giftregistry.ui.registry.add_item

import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.model.browse.CategoryType

interface CategoryNavigationHost {
    val navigator: CategoryNavigator?
    /**
     * Opens the category as a browse listing when it has sub-categories,
     * otherwise opens the search results for the category.
     */
    fun navigate(browseRegistryType: String, category: CategoryNode, navigationHierarchy: List<String>) {
        // Only a child typed CATEGORY makes this a browsable node. No children, or children of
        // other types only, opens search results by id.
        val isCategoryNode =
            category.children.isNotEmpty() && category.children.any { child -> child.type == CategoryType.CATEGORY }

        if (isCategoryNode) {
            navigator?.openCategoryNode(browseRegistryType, category, navigationHierarchy)
        } else {
            navigator?.openCategoryById(categoryName = category.name, categoryId = category.categoryId)
        }
    }
}
