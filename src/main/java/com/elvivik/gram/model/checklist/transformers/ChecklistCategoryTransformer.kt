/*
 * Converts one checklist category response into the app model. The level-one and level-two
 * taxonomy fields are copied unchanged, and nested parts are converted by their own transformers.
 * ChecklistTransformer calls it once per category. It in turn calls ChecklistItemTypesTransformer
 * for each item type and ChecklistLastUpdatedItemTransformer for the optional last updated item.
 */
package com.elvivik.gram.model.checklist.transformers

import com.elvivik.gram.api.grws.response.checklist.ChecklistCategoryResponse
import com.elvivik.gram.model.checklist.ChecklistCategory
import com.elvivik.gram.model.checklist.ChecklistItemType
import com.elvivik.gram.model.checklist.ChecklistLastUpdatedItem

object ChecklistCategoryTransformer {
    fun transform(from: ChecklistCategoryResponse): ChecklistCategory {
        val checklistId = from.checklist_id
        val l1TaxonomyId = from.l1_taxonomy_id
        val l1AliasName = from.l1_alias_name
        val l1DisplayOrder = from.l1_display_order
        val l2TaxonomyId = from.l2_taxonomy_id
        val l2AliasName = from.l2_alias_name
        val l2DisplayOrder = from.l2_display_order
        val l2TaxonomyUrl = from.l2_taxonomy_url
        val checked = from.checked
        val itemTypes: List<ChecklistItemType> = from.item_types.map { ChecklistItemTypesTransformer.transform(it) }
        // A missing last updated item stays null and is never passed to the transformer.
        val lastUpdatedItem: ChecklistLastUpdatedItem? = from.last_updated_item?.let { ChecklistLastUpdatedItemTransformer.transform(it) }
        val itemCount =  from.item_count
        val imageUrl = from.image_url
        // Arguments are matched by position, so itemTypes goes between l2TaxonomyUrl and checked,
        // which differs from the order the fields are read above.
        val category = ChecklistCategory(checklistId, l1TaxonomyId, l1AliasName, l1DisplayOrder, l2TaxonomyId, l2AliasName, l2DisplayOrder, l2TaxonomyUrl,
                                            itemTypes, checked, lastUpdatedItem, itemCount, imageUrl)
        return category
    }
}
