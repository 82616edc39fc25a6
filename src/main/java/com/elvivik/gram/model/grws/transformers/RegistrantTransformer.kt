/*
 * Builds a Registrant from a search result. The invite email and shipping address are always null
 * here.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.api.grws.response.search.RecipientResponse
import com.elvivik.gram.model.grws.Registrant

object RegistrantTransformer {
    fun transform(from: RecipientResponse): Registrant {
        return Registrant(
            from.first_name,
            from.last_name,
            from.role,
            from.type,
            null,
            null
        )
    }
}
