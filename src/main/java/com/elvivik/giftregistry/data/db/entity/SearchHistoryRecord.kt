/*
 * Room entity for one search term and the time it was searched. Rows are keyed by a generated
 * integer id.
 */
package com.elvivik.giftregistry.data.db.entity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

@Entity(tableName = "search_history_record")
data class SearchHistoryRecord(
        @ColumnInfo val term: String,
        @ColumnInfo(index = true) val timestamp: ZonedDateTime) {

    /**
     * Because id is declared in the body, it is left out of the data class's equals, hashCode and
     * copy. Leaving it at 0 lets Room generate the key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
