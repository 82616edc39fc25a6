/*
 * Room DAO for search_history_record that reads the whole history newest first, inserts one record
 * or several, and clears the table.
 */
package com.elvivik.giftregistry.data.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.elvivik.giftregistry.data.db.entity.SearchHistoryRecord

@Dao
interface SearchHistoryDao {

    /**
     * Returns a plain List, so Room runs the query on the calling thread and rejects calls made on
     * the main thread unless that check is turned off.
     */
    @Query("SELECT * FROM search_history_record ORDER BY timestamp DESC")
    fun loadSearchHistory() : List<SearchHistoryRecord>

    /**
     * New records carry id 0, which Room treats as unset and replaces with a generated key. Each
     * insert therefore adds a row, even when the same term is repeated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchHistory(registryRecord: SearchHistoryRecord)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchHistoryBatch(vararg registryRecords: SearchHistoryRecord)

    @Query("DELETE from search_history_record")
    fun clearSearchHistory()
}
