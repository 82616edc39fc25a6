/*
 * Turns the top-level taxonomy nodes of a category page response into CategoryNode trees.
 */
package com.elvivik.gram.model.browse.transformers

import com.elvivik.gram.api.redoak.response.CategoryPageResponse
import com.elvivik.gram.model.browse.CategoryNode

object CategoryPageTransformer {

    fun transform(from: CategoryPageResponse): List<CategoryNode> {


        // A null anywhere from slots down to taxonomy_nodes gives an empty list.
        return from.slots?.taxonomy?.content?.taxonomy_nodes?.map { node ->
            CategoryNodeTransformer.transform(node)
        } ?: listOf()
    }
}
