/*
 * Pairs an item hierarchy with a string naming that hierarchy's type.
 */
package com.elvivik.gram.api.grws.response.registrydetail.item

data class ItemTaxonomy (
    val hierarchy_type: String,
    val hierarchy: ItemHierarchy
)
