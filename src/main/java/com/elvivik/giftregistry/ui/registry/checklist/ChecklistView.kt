/*
 * Operations the presenter calls on its screen: loading and error display, binding the shared view
 * state, navigation to search, help and category detail, and rendering grouped categories with the
 * registry id.
 */
package com.elvivik.giftregistry.ui.registry.checklist

import com.elvivik.giftregistry.ui.error.LoadErrorViewModel
import com.elvivik.gram.model.checklist.ChecklistCategory

interface ChecklistView {

    fun setLoading(isLoading: Boolean)

    fun showProgress(progressStringRes: Int)

    fun showError(errorViewModel: LoadErrorViewModel)

    fun setViewState(data: ChecklistViewState)

    fun showSearch()

    fun showHelp()

    fun showCategoryDetail(categoryName: String, dimensionId: String)

    fun showCategories(categories: List<Pair<String, List<ChecklistCategory>>>, registryId: String)
}
