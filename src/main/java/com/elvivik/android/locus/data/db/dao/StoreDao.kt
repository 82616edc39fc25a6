package com.elvivik.android.locus.data.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity
import io.reactivex.t

@Dao
interface StoreDao {

    /**
     * The result type is t from io.reactivex; the query covers every row in stores.
     */
    @Query("SELECT * FROM stores")
    fun getAllStores(): t<List<StoreInfoEntity>>

    /**
     * A row with the same storeId is overwritten, so repeated inserts never duplicate a store.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStores(vararg stores: StoreInfoEntity)

    /**
     * Returns null when no row has this storeId.
     */
    @Query("SELECT * FROM stores WHERE storeId==:storeId")
    fun findStoreById(storeId: String): StoreInfoEntity?

    @Query("DELETE FROM stores")
    fun clearStores()
}
