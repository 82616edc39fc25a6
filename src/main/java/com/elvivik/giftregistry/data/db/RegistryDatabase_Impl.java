package com.elvivik.giftregistry.data.db;

import android.arch.persistence.room.f;
import android.arch.persistence.room.h;
import android.arch.persistence.room.b.b_2;

import com.elvivik.giftregistry.data.db.dao.ActiveRegistryDao_Impl;
import com.elvivik.giftregistry.data.db.dao.RegistryDao;
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao;
import com.elvivik.giftregistry.data.db.dao.SearchHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class RegistryDatabase_Impl extends RegistryDatabase
{
    private volatile RegistryDao activeRegistryDao;
    private volatile SearchHistoryDao searchHistoryDao;
    
    @Override
    protected android.arch.persistence.a.c_2 b(final android.arch.persistence.room.a_2 config) {
        // The first hash string passed below must equal the one written into room_master_table by
        // the create callback; change both or neither.
        final h openHelper = new h(config, new h.a_2(2) {
            @Override
            public void b(final android.arch.persistence.a.b_2 db) {
                db.c("CREATE TABLE IF NOT EXISTS `active_registry_info` (`id` TEXT NOT NULL, `registryType` TEXT, `registrantFirstName` TEXT, PRIMARY KEY(`id`))");
                db.c("CREATE TABLE IF NOT EXISTS `search_history_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `term` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                // Unlike the CREATE TABLE lines, this has no IF NOT EXISTS, so it relies on the
                // index not existing when the callback runs.
                db.c("CREATE  INDEX `index_search_history_record_timestamp` ON `search_history_record` (`timestamp`)");
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at one row,
                // overwritten on every run.
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"56cb111278b6345ff9dba23956a29c12\")");
            }
            
            @Override
            public void a(final android.arch.persistence.a.b_2 db) {
                // Only the two tables are named; the timestamp index is dropped together with
                // search_history_record.
                db.c("DROP TABLE IF EXISTS `active_registry_info`");
                db.c("DROP TABLE IF EXISTS `search_history_record`");
            }
            
            @Override
            protected void d(final android.arch.persistence.a.b_2 db) {
                // c may be null; when it is set, every entry receives the same db in list order.
                if (RegistryDatabase_Impl.this.c != null) {
                    for (int size = RegistryDatabase_Impl.this.c.size(), i = 0; i < size; ++i) {
                        ((f.b_2) RegistryDatabase_Impl.this.c.get(i)).a(db);
                    }
                }
            }
            
            @Override
            public void c(final android.arch.persistence.a.b_2 db) {
                // a is stored before a(db) and the entry loop run, so both already see this db in
                // the field.
                RegistryDatabase_Impl.this.a = db;
                RegistryDatabase_Impl.this.a(db);
                if (RegistryDatabase_Impl.this.c != null) {
                    for (int size = RegistryDatabase_Impl.this.c.size(), i = 0; i < size; ++i) {
                        ((f.b_2) RegistryDatabase_Impl.this.c.get(i)).b(db);
                    }
                }
            }
            
            @Override
            protected void e(final android.arch.persistence.a.b_2 db) {
                // Names, types and flags here must mirror the CREATE TABLE statement above; any
                // difference from the table found in db throws IllegalStateException.
                final HashMap<String, b_2.a_2> hashMap = new HashMap<String, b_2.a_2>(3);
                hashMap.put("id", new b_2.a_2("id", "TEXT", true, 1));
                hashMap.put("registryType", new b_2.a_2("registryType", "TEXT", false, 0));
                hashMap.put("registrantFirstName", new b_2.a_2("registrantFirstName", "TEXT", false, 0));
                final b_2 expectedRegistryInfo = new b_2("active_registry_info", hashMap, new HashSet<b_2.b_3>(0), new HashSet<b_2.d_2>(0));
                final b_2 existingRegistryInfo = b_2.a(db, "active_registry_info");
                if (!expectedRegistryInfo.equals(existingRegistryInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle active_registry_info(com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity).\n Expected:\n" + expectedRegistryInfo + "\n Found:\n" + existingRegistryInfo);
                }
                final HashMap<String, b_2.a_2> hashMap2 = new HashMap<String, b_2.a_2>(3);
                hashMap2.put("id", new b_2.a_2("id", "INTEGER", true, 1));
                hashMap2.put("term", new b_2.a_2("term", "TEXT", true, 0));
                hashMap2.put("timestamp", new b_2.a_2("timestamp", "INTEGER", true, 0));
                final HashSet<b_2.d_2> searchHistoryIndices = new HashSet<b_2.d_2>(1);
                // Name and column list must match the CREATE INDEX statement exactly, or the
                // comparison below throws.
                searchHistoryIndices.add(new b_2.d_2("index_search_history_record_timestamp", false, Arrays.asList("timestamp")));
                final b_2 expectedSearchHistory = new b_2("search_history_record", hashMap2, new HashSet<b_2.b_3>(0), searchHistoryIndices);
                final b_2 existingSearchHistory = b_2.a(db, "search_history_record");
                if (!expectedSearchHistory.equals(existingSearchHistory)) {
                    throw new IllegalStateException("Migration didn't properly handle search_history_record(com.elvivik.giftregistry.data.db.entity.SearchHistoryRecord).\n Expected:\n" + expectedSearchHistory + "\n Found:\n" + existingSearchHistory);
                }
            }
        }, "56cb111278b6345ff9dba23956a29c12", "44a3fd429f9d95e9cfa3de10174b8fb1");
        final android.arch.persistence.a.c_2.b_2 configuration = android.arch.persistence.a.c_2.b_2.a(config.b).a(config.c).a(openHelper).a();
        return config.a.a(configuration);
    }
    
    @Override
    protected android.arch.persistence.room.d_2 c() {
        // Every table created above is listed here; a new table must be added to this array as
        // well as to the create and drop callbacks.
        return new android.arch.persistence.room.d_2(this, new String[] { "active_registry_info", "search_history_record" });
    }
    
    @Override
    public RegistryDao registryDao() {
        // Double-checked lazy creation: volatile lets this unlocked read see a fully built DAO,
        // and the second check under the lock stops two threads from each creating one.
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
        // Same double-checked pattern as registryDao().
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
