/*
 * Room queries on store_info: all rows as a Single, one row by store_id, bulk insert, and deletion
 * of every row.
 */
package com.elvivik.android.locus.data.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity
import io.reactivex.Single

@Dao
interface StoreDao {

    /**
     * The result is a Single; the query covers every row in store_info.
     */
    @Query("SELECT * FROM store_info")
    fun getAllStores(): Single<List<StoreInfoEntity>>

    /**
     * A row whose store_id already exists is replaced rather than causing a failure, so inserting
     * the same store twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStores(vararg stores: StoreInfoEntity)

    /**
     * The result is returned directly, not wrapped in a Single, and is null when no row has that
     * store_id.
     */
    @Query("SELECT * FROM store_info WHERE store_id = :storeId LIMIT 1")
    fun findStoreById(storeId: String): StoreInfoEntity?

    @Query("DELETE FROM store_info")
    fun clearStores()
}
