/*
 * Maps the viewer's role string to LoggedInRole. Null, and any value that doesn't match
 * case-sensitively, becomes UNAVAILABLE.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.model.grws.LoggedInRole

object LoggedInRoleTransformer {
    fun transform(from: String?): LoggedInRole {
        return when (from) {
            "PRIMARY_REG" -> LoggedInRole.PRIMARY_REG
            "CO_REG" -> LoggedInRole.CO_REG
            else -> LoggedInRole.UNAVAILABLE
        }
    }
}
