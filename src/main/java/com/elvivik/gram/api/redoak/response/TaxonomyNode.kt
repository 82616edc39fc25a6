/*
 * One node of a recursive category tree, where children holds nested nodes and, like seo_data, may
 * be null.
 */
package com.elvivik.gram.api.redoak.response

data class TaxonomyNode(
        val parent_id: String,
        val name: String,
        val type: String,
        val seo_data: SeoData?,
        val node_id: String,
        val children: List<TaxonomyNode>?
)
