/*
 * Maps a registry type string to EventType by exact, case-sensitive match on five known names.
 * Every other value, lowercase spellings included, falls back to GENERIC instead of failing.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.model.grws.EventType

object EventTypeTransformer {

    fun transform(from: String): EventType {
        return when (from) {
            "WISH_LIST" -> EventType.WISH_LIST
            "BABY" -> EventType.BABY
            "TARGET_LIST" -> EventType.TARGET_LIST
            "COLLEGE" -> EventType.COLLEGE
            "WEDDING" -> EventType.WEDDING
            else -> EventType.GENERIC
        }
    }
}
