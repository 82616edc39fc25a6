/*
 * Room DAO for active_registry_info that exposes all rows as a stream and supports upserting
 * single rows and wiping the table.
 */
package com.elvivik.giftregistry.data.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity
import io.reactivex.Flowable

@Dao
interface RegistryDao {

    /**
     * Emits again whenever active_registry_info changes, including after clearRegistries.
     */
    @Query("SELECT * FROM active_registry_info")
    fun loadActiveRegistries() : Flowable<List<ActiveRegistryInfoEntity>>

    /**
     * REPLACE overwrites the existing row with the same id, so re-inserting a registry updates it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegistry(registryRecord: ActiveRegistryInfoEntity)

    /**
     * Removes every row. Subscribers of loadActiveRegistries then receive an empty list.
     */
    @Query("DELETE from active_registry_info")
    fun clearRegistries()
}
