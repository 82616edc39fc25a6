package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.error.redoak.RedOakException
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.result.Result
import io.reactivex.Single

/**
 * Category ids from fetched nodes are keys for getCachedCategories. Calling it before
 * fetchCategories gives an empty list.
 */
interface BrowseRepository {
    /**
     * Loads the categories of the [registryType] registry.
     *
     * Loaded categories are cached along with all of their child nodes.
     */
    fun fetchCategories(registryType: String): Single<Result<List<CategoryNode>, RedOakException>>

    /**
     * Returns the cached categories for [categoryId] if they have already been fetched by the
     * [fetchCategories] method. An empty list is returned if there is no data.
     */
    fun getCachedCategories(categoryId: String): List<CategoryNode>
}
