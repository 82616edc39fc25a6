/*
 * Declares the Room database at schema version 1 with the single store_info table, exposing
 * StoreDao as its only data access object.
 */
package com.elvivik.android.locus.data.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import com.elvivik.android.locus.data.db.dao.StoreDao
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity

@Database(entities = [StoreInfoEntity::class],
        version = 1)
abstract class LocusDatabase : RoomDatabase() {
    abstract val storeDao: StoreDao
}
