package com.elvivik.giftregistry.data.interactor

import com.elvivik.gram.error.redoak.RedOakException
import com.elvivik.gram.service.RedOakRepository
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.result.Result
import io.reactivex.Single

class BrowseRepositoryImpl(
        private val browseManager: RedOakRepository
) : BrowseRepository {
    
    /**
     * Keys are registry types for the top level and category ids for children. An id equal to a
     * registry type overwrites that entry.
     */
    private val categoryCache = mutableMapOf<String, List<CategoryNode>>()
    
    override fun fetchCategories(registryType: String): Single<Result<List<CategoryNode>, RedOakException>> {
        // Only successful emissions are cached. An error signal on the Single leaves the cache
        // untouched.
        return browseManager.getCategories(registryType).doOnSuccess { result -> cacheResult(registryType, result) }
    }
    
    override fun getCachedCategories(categoryId: String): List<CategoryNode> = categoryCache[categoryId] ?: emptyList()
    
    private fun cacheResult(registryType: String, result: Result<List<CategoryNode>, RedOakException>) {
        // Error results are not cached. On success a null model makes requireNotNull throw inside
        // doOnSuccess, which fails the Single.
        if (!result.isError) {

            // save the result in the top level category
            val nodes = requireNotNull(result.model)
            categoryCache[registryType] = nodes

            // Cache all children
            nodes.forEach { cacheNode(it) }
        }
    }
    
    /**
     * Recurses through every level, so each node's id maps to its direct children.
     */
    private fun cacheNode(node: CategoryNode?) {
        node?.let {
            // this will cache the first level of children
            categoryCache.put(it.categoryId, it.children)

            // this will cache all of the other levels of children
            it.children.forEach { cacheNode(it) }
        }
    }
}
