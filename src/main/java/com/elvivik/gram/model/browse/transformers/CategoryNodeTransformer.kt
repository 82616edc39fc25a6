/*
 * Converts a TaxonomyNode tree into a CategoryNode tree recursively and fills in defaults for
 * missing children and images.
 */
package com.elvivik.gram.model.browse.transformers

import com.elvivik.gram.api.redoak.response.TaxonomyNode
import com.elvivik.gram.model.browse.CategoryNode

object CategoryNodeTransformer {

    fun transform(from: TaxonomyNode): CategoryNode {

        // Null children become an empty list, so recursion stops at the leaves.
        val children = from.children?.map {
            transform(it)
        } ?: listOf()

        // A missing seo_data or image_path falls back to a fixed default image URL.
        val imagePath = from.seo_data
            ?.image_path ?: "https://images.example/is/image/Shop/m-shopapp-lightproduct"

        return CategoryNode(
            from.name,
            from.node_id,
            imagePath,
            CategoryTypeTransformer.transform(from.type),
            children
        )
    }
}
