/*
 * Parses text laid out as date, a space, then 24-hour time with seconds. Any other layout throws
 * DateTimeParseException.
 */
package com.elvivik.gram.model.grws.transformers

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object DateTimeTransformer {
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun transform(from: String): LocalDateTime {
        return LocalDateTime.parse(from, formatter)
    }
}
