/*
 * Holds the top-level taxonomy nodes, and the list itself may be null.
 */
package com.elvivik.gram.api.redoak.response

data class TaxonomyContent(
        val taxonomy_nodes: List<TaxonomyNode>?
)
