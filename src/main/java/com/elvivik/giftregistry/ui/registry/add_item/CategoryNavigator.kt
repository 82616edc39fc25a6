/*
 * Two ways to open a category: as a nested listing that carries its hierarchy, or by name and id.
 */
package com.elvivik.giftregistry.ui.registry.add_item

import com.elvivik.gram.model.browse.CategoryNode

interface CategoryNavigator {
    fun openCategoryNode(browseCategoryType: String, category: CategoryNode, navigationHierarchy: List<String>)
    fun openCategoryById(categoryName: String, categoryId: String)
}
