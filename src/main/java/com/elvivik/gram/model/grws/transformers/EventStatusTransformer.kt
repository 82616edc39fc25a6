/*
 * Maps a registry status string to EventStatus by exact, case-sensitive match. Any other value,
 * lowercase forms included, becomes UNKNOWN.
 */
package com.elvivik.gram.model.grws.transformers

import com.elvivik.gram.model.grws.EventStatus

object EventStatusTransformer {
    fun transform(from: String): EventStatus {
        return when (from) {
            "ACTIVE" -> EventStatus.ACTIVE
            "INACTIVE" -> EventStatus.INACTIVE
            else -> EventStatus.UNKNOWN
        }
    }
}
