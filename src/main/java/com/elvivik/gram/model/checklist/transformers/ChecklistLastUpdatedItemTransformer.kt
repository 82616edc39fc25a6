/*
 * Turns a last updated item response into the model. It passes the identifiers to
 * ChecklistIdentifierTransformer and the images to ItemImageInfoTransformer, and keeps the online
 * description text.
 */
package com.elvivik.gram.model.checklist.transformers

import com.elvivik.gram.api.grws.response.checklist.ChecklistLastUpdatedItemResponse
import com.elvivik.gram.model.checklist.ChecklistLastUpdatedItem

object ChecklistLastUpdatedItemTransformer {
    fun transform(from: ChecklistLastUpdatedItemResponse): ChecklistLastUpdatedItem {
        val identifiers = from.identifiers
        val checklistIdentifier = ChecklistIdentifierTransformer.transform(identifiers)
        val description = from.description.online_description
        // The image URL is never null here, even though the model's field allows null.
        val imageUrl = ItemImageInfoTransformer.transform(from.images)
        val lastUpdatedItem = ChecklistLastUpdatedItem(checklistIdentifier, description, imageUrl)
        return lastUpdatedItem
    }
}
