package com.elvivik.android.locus.data.db;

import android.arch.persistence.room.h;

import com.elvivik.android.locus.data.db.dao.StoreDao;
import com.elvivik.android.locus.data.db.dao.StoreInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class LocusDatabase_Impl extends LocusDatabase {
  private volatile StoreDao storeInfoDao;

  @Override
  protected android.arch.persistence.a.c_2 b(android.arch.persistence.room.a_2 configuration) {
    // The hash string in the INSERT below is passed to h again after this callback; the two must
    // stay identical.
    final h _openCallback = new h(configuration, new h.a_2(1) {
      @Override
      public void b(android.arch.persistence.a.b_2 _db) {
        // Nullability and the primary key here must match the description in e(): only county may
        // be null, and store_id is the key.
        _db.c("CREATE TABLE IF NOT EXISTS `store_info` (`store_id` TEXT NOT NULL, `store_name` TEXT NOT NULL, `formatted_address` TEXT NOT NULL, `address_line_1` TEXT NOT NULL, `city` TEXT NOT NULL, `county` TEXT, `state` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`store_id`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a3f912d53267d3973d6b00e7f48be957\")");
      }

      @Override
      public void a(android.arch.persistence.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `store_info`");
      }

      @Override
      protected void d(android.arch.persistence.a.b_2 _db) {
        if (LocusDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = LocusDatabase_Impl.this.c.size(); _i < _size; _i++) {
            LocusDatabase_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(android.arch.persistence.a.b_2 _db) {
        // The field a is set before a(_db) and the c entries run, so all of them see this handle.
        LocusDatabase_Impl.this.a = _db;
        LocusDatabase_Impl.this.a(_db);
        if (LocusDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = LocusDatabase_Impl.this.c.size(); _i < _size; _i++) {
            LocusDatabase_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.persistence.a.b_2 _db) {
        // Expected shape of store_info. Every column except county is marked true, and only
        // store_id carries 1, matching its PRIMARY KEY. Any column added to the CREATE statement
        // needs an entry here as well.
        final HashMap<String, android.arch.persistence.room.b.b_2.a_2> _columnsStoreInfo = new HashMap<String, android.arch.persistence.room.b.b_2.a_2>(10);
        _columnsStoreInfo.put("store_id", new android.arch.persistence.room.b.b_2.a_2("store_id", "TEXT", true, 1));
        _columnsStoreInfo.put("store_name", new android.arch.persistence.room.b.b_2.a_2("store_name", "TEXT", true, 0));
        _columnsStoreInfo.put("formatted_address", new android.arch.persistence.room.b.b_2.a_2("formatted_address", "TEXT", true, 0));
        _columnsStoreInfo.put("address_line_1", new android.arch.persistence.room.b.b_2.a_2("address_line_1", "TEXT", true, 0));
        _columnsStoreInfo.put("city", new android.arch.persistence.room.b.b_2.a_2("city", "TEXT", true, 0));
        _columnsStoreInfo.put("county", new android.arch.persistence.room.b.b_2.a_2("county", "TEXT", false, 0));
        _columnsStoreInfo.put("state", new android.arch.persistence.room.b.b_2.a_2("state", "TEXT", true, 0));
        _columnsStoreInfo.put("postal_code", new android.arch.persistence.room.b.b_2.a_2("postal_code", "TEXT", true, 0));
        _columnsStoreInfo.put("lat", new android.arch.persistence.room.b.b_2.a_2("lat", "REAL", true, 0));
        _columnsStoreInfo.put("lng", new android.arch.persistence.room.b.b_2.a_2("lng", "REAL", true, 0));
        final HashSet<android.arch.persistence.room.b.b_2.b_3> _foreignKeysStoreInfo = new HashSet<android.arch.persistence.room.b.b_2.b_3>(0);
        final HashSet<android.arch.persistence.room.b.b_2.d_2> _indicesStoreInfo = new HashSet<android.arch.persistence.room.b.b_2.d_2>(0);
        final android.arch.persistence.room.b.b_2 _infoStoreInfo = new android.arch.persistence.room.b.b_2("store_info", _columnsStoreInfo, _foreignKeysStoreInfo, _indicesStoreInfo);
        final android.arch.persistence.room.b.b_2 _existingStoreInfo = android.arch.persistence.room.b.b_2.a(_db, "store_info");
        // If the table found in _db differs in any way, opening fails with both descriptions in
        // the message rather than continuing with unexpected columns.
        if (!_infoStoreInfo.equals(_existingStoreInfo)) {
          throw new IllegalStateException("Migration didn't properly handle store_info(com.elvivik.android.locus.data.db.entity.StoreInfoEntity).\n"
                  + " Expected:\n" + _infoStoreInfo + "\n"
                  + " Found:\n" + _existingStoreInfo);
        }
      }
    }, "a3f912d53267d3973d6b00e7f48be957", "31845399e87c4a765fc8ded528a993b7");
    final android.arch.persistence.a.c_2.b_2 _sqliteConfig = android.arch.persistence.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final android.arch.persistence.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.d_2 c() {
    return new android.arch.persistence.room.d_2(this, "store_info");
  }

  @Override
  public StoreDao getStoreDao() {
    // The field is volatile, so the fast path can skip the lock; the second check under the lock
    // keeps two threads from each building a DAO.
    if (storeInfoDao != null) {
      return storeInfoDao;
    } else {
      synchronized(this) {
        if(storeInfoDao == null) {
          storeInfoDao = new StoreInfoDao_Impl(this);
        }
        return storeInfoDao;
      }
    }
  }
}
