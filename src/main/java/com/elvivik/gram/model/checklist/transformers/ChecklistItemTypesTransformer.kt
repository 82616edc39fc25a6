/*
 * Maps one item type response to a ChecklistItemType, copying id, name, endeca_id and dimension_id
 * unchanged; ChecklistCategoryTransformer applies it to each of a category's item types in order.
 */
package com.elvivik.gram.model.checklist.transformers

import com.elvivik.gram.api.grws.response.checklist.ChecklistItemTypeResponse
import com.elvivik.gram.model.checklist.ChecklistItemType

object ChecklistItemTypesTransformer {
    fun transform(from: ChecklistItemTypeResponse): ChecklistItemType {
        val id = from.id
        val name = from.name
        val endecaId = from.endeca_id
        val dimensionId = from.dimension_id
        val itemType = ChecklistItemType(id, name, endecaId, dimensionId)
        return itemType
    }
}
