/*
 * Migration from schema 1 to 2 that creates the search history table and its timestamp index.
 */
package com.elvivik.giftregistry.data.db.migration

import android.arch.persistence.room.migration.Migration

object SearchHistoryMigrations {
val migration = object : Migration(1, 2) {

    override fun migrate(db: android.arch.persistence.db.SupportSQLiteDatabase) {
        // These columns must match SearchHistoryRecord exactly. The timestamp is stored as INTEGER
        // because Converters turns it into epoch milliseconds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `term` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // Follows Room's index_<table>_<column> naming so the index matches the one declared on
        // timestamp.
        db.execSQL("CREATE  INDEX `index_search_history_record_timestamp` ON `search_history_record` (`timestamp`)")
    }
}
}
