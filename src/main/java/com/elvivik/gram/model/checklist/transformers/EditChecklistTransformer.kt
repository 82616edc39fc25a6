/*
 * Converts the response to a checklist edit into an EditChecklist, copying the registry id,
 * checked flag and checklist id unchanged.
 */
package com.elvivik.gram.model.checklist.transformers

import com.elvivik.gram.api.grws.response.checklist.EditChecklistResponse
import com.elvivik.gram.model.checklist.EditChecklist

object EditChecklistTransformer {
    fun transform(from: EditChecklistResponse): EditChecklist {
        val registryId = from.registry_id
        val checked = from.checked
        val checklistId = from.checklist_id
        val editChecklist = EditChecklist(registryId, checked, checklistId)
        return editChecklist
    }
}
