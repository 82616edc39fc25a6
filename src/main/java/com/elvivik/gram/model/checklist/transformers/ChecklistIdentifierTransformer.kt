/*
 * Builds a ChecklistIdentifier from a response's tcin and dpci values;
 * ChecklistLastUpdatedItemTransformer uses it for the last updated item's identifiers.
 */
package com.elvivik.gram.model.checklist.transformers

import com.elvivik.gram.api.grws.response.checklist.ChecklistIdentifierResponse
import com.elvivik.gram.model.checklist.ChecklistIdentifier

object ChecklistIdentifierTransformer {
    fun transform(from: ChecklistIdentifierResponse): ChecklistIdentifier {
        val tcin = from.tcin
        val dpci = from.dpci
        val identifier = ChecklistIdentifier(tcin, dpci)
        return identifier
    }
}
