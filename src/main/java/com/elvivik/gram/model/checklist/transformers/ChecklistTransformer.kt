/*
 * Converts a whole checklist response. It keeps the registry id and total item count and converts
 * each category in order through ChecklistCategoryTransformer, so an empty category list gives an
 * empty list.
 */
package com.elvivik.gram.model.checklist.transformers

import com.elvivik.gram.api.grws.response.checklist.ChecklistResponse
import com.elvivik.gram.model.checklist.Checklist
import com.elvivik.gram.model.checklist.ChecklistCategory

object ChecklistTransformer {
    fun transform(from: ChecklistResponse): Checklist {
        val registryId = from.registry_id
        val totalItemCount = from.total_item_count
        val categories: List<ChecklistCategory> = from.categories.map { ChecklistCategoryTransformer.transform(it) }
        val checklist = Checklist(registryId, totalItemCount, categories)
        return checklist
    }
}
