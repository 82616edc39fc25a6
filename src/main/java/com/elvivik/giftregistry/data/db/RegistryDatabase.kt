/*
 * Declares the Room database that holds the active-registry and search-history tables and hands
 * out one DAO for each. It registers Converters so the enum and date columns of both entities can
 * be stored.
 */
package com.elvivik.giftregistry.data.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import com.elvivik.giftregistry.data.db.dao.RegistryDao
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity
import com.elvivik.giftregistry.data.db.entity.SearchHistoryRecord

/**
 * Version 2 is the target of the 1-to-2 migration that creates search_history_record. exportSchema
 * writes the schema JSON at build time.
 */
@Database(entities = [
                        ActiveRegistryInfoEntity::class,
                        SearchHistoryRecord::class],
        version = 2, exportSchema = true)
/**
 * Without these converters Room could not map RegistryType or ZonedDateTime fields.
 */
@TypeConverters(value = [(Converters::class)])
abstract class RegistryDatabase: RoomDatabase() {

    abstract fun registryDao(): RegistryDao
    abstract fun searchHistoryDao(): SearchHistoryDao
}
