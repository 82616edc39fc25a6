/*
 * Builds and opens the SQLite database behind RegistryDatabase through Room. A RoomOpenHelper
 * delegate creates, drops and checks two tables, active_registry_info and search_history_record,
 * plus Room's master table holding an identity hash. On open, the delegate stores the live
 * database and starts the invalidation tracker, which watches those same two tables so that
 * observers of either are told about writes. The two DAO accessors lazily build one DAO each over
 * this instance, and clearAllTables empties both tables in one transaction. The create statements
 * and the expected TableInfo in validateMigration describe the same schema, and any mismatch makes
 * validation throw.
 */
package com.elvivik.giftregistry.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elvivik.giftregistry.data.db.dao.ActiveRegistryDao_Impl;
import com.elvivik.giftregistry.data.db.dao.RegistryDao;
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao;
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class RegistryDatabase_Impl extends RegistryDatabase
{
    /**
     * Volatile so the unsynchronized first check in the accessors sees a fully built DAO; null
     * until the first call.
     */
    private volatile RegistryDao activeRegistryDao;
    private volatile SearchHistoryDao searchHistoryDao;
    
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate gets schema version 2, and the first trailing string is the same hash that
        // createAllTables writes into room_master_table, so the two must change together.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `active_registry_info` (`id` TEXT NOT NULL, `registryType` TEXT, `registrantFirstName` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `term` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                // This index on timestamp serves the newest-first ORDER BY timestamp DESC history
                // query.
                db.execSQL("CREATE  INDEX `index_search_history_record_timestamp` ON `search_history_record` (`timestamp`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room's master row uses the fixed id 42, so OR REPLACE overwrites the single
                // identity row rather than adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"56cb111278b6345ff9dba23956a29c12\")");
            }
            
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `active_registry_info`");
                db.execSQL("DROP TABLE IF EXISTS `search_history_record`");
            }
            
            @Override
            protected void onCreate(final SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered; otherwise each callback
                // gets the event in list order.
                if (RegistryDatabase_Impl.this.mCallbacks != null) {
                    for (int size = RegistryDatabase_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        RegistryDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }
            
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The opened database is stored before the tracker is initialised and the
                // callbacks run, so both see it.
                RegistryDatabase_Impl.this.mDatabase = db;
                RegistryDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (RegistryDatabase_Impl.this.mCallbacks != null) {
                    for (int size = RegistryDatabase_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        RegistryDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }
            
            @Override
            protected void validateMigration(final SupportSQLiteDatabase db) {
                // Rebuilds the expected schema and compares it with what TableInfo.read finds
                // after a migration. Each Column takes a name, a type, a not-null flag and a
                // primary-key position, so any difference in columns, types, nullability, key
                // position or indices throws with both descriptions.
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<String, TableInfo.Column>(3);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap.put("registryType", new TableInfo.Column("registryType", "TEXT", false, 0));
                hashMap.put("registrantFirstName", new TableInfo.Column("registrantFirstName", "TEXT", false, 0));
                final TableInfo expectedRegistryInfo = new TableInfo("active_registry_info", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo existingRegistryInfo = TableInfo.read(db, "active_registry_info");
                if (!expectedRegistryInfo.equals(existingRegistryInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle active_registry_info(com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity).\n Expected:\n" + expectedRegistryInfo + "\n Found:\n" + existingRegistryInfo);
                }
                final HashMap<String, TableInfo.Column> hashMap2 = new HashMap<String, TableInfo.Column>(3);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap2.put("term", new TableInfo.Column("term", "TEXT", true, 0));
                hashMap2.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                final HashSet<TableInfo.Index> searchHistoryIndices = new HashSet<TableInfo.Index>(1);
                // Non-unique index on the single timestamp column, matching the CREATE INDEX in
                // createAllTables.
                searchHistoryIndices.add(new TableInfo.Index("index_search_history_record_timestamp", false, Arrays.asList("timestamp")));
                final TableInfo expectedSearchHistory = new TableInfo("search_history_record", hashMap2, new HashSet<TableInfo.ForeignKey>(0), searchHistoryIndices);
                final TableInfo existingSearchHistory = TableInfo.read(db, "search_history_record");
                if (!expectedSearchHistory.equals(existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle search_history_record(com.elvivik.giftregistry.data.db.entity.SearchHistoryRecord).\n Expected:\n" + expectedSearchHistory + "\n Found:\n" + existingSearchHistory);
                }
            }
        }, "56cb111278b6345ff9dba23956a29c12", "44a3fd429f9d95e9cfa3de10174b8fb1");
        // The RoomOpenHelper is registered as the callback, so create, open and upgrade events
        // reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }
    
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names match the created tables; only tables listed here can be observed for
        // changes.
        return new InvalidationTracker(this, new String[] { "active_registry_info", "search_history_record" });
    }
    
    @Override
    public void clearAllTables() {
        // Both deletes share one transaction. If the second throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls back the first as well.
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `active_registry_info`");
            db.execSQL("DELETE FROM `search_history_record`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public RegistryDao registryDao() {
        // Double-checked locking: once the field is set, this fast path skips the lock, and the
        // check inside synchronized stops two threads from each building a DAO.
        if (this.activeRegistryDao != null) {
            return this.activeRegistryDao;
        }
        synchronized (this) {
            if (this.activeRegistryDao == null) {
                this.activeRegistryDao = new ActiveRegistryDao_Impl(this);
            }
            return this.activeRegistryDao;
        }
    }
    
    @Override
    public SearchHistoryDao searchHistoryDao() {
        // Same double-checked pattern as registryDao, guarded by the same lock on this.
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        }
        synchronized (this) {
            if (this.searchHistoryDao == null) {
                this.searchHistoryDao = new SearchHistoryDao_Impl(this);
            }
            return this.searchHistoryDao;
        }
    }
}
