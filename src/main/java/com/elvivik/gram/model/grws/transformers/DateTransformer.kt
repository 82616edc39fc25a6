/*
 * Parses ISO calendar dates. Null input gives null, and malformed text throws
 * DateTimeParseException.
 */
package com.elvivik.gram.model.grws.transformers

import org.threeten.bp.LocalDate

object DateTransformer {
    fun transform(from: String?): LocalDate? {
        if (from == null) {
            return null
        }
        return LocalDate.parse(from)
    }
}
