/*
 * Opens and versions the SQLite database behind LocusDatabase, which holds the single store_info
 * table. createOpenHelper() pairs a RoomOpenHelper delegate (create, drop, validate and open
 * hooks) with the configured helper factory. The invalidation tracker watches store_info,
 * clearAllTables() empties it, and getStoreDao() hands out one shared StoreInfoDao_Impl built on
 * first use.
 */
package com.elvivik.android.locus.data.db;

import android.arch.persistence.room.RoomOpenHelper;

import com.elvivik.android.locus.data.db.dao.StoreDao;
import com.elvivik.android.locus.data.db.dao.StoreInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class LocusDatabase_Impl extends LocusDatabase {
  /**
   * volatile so that a thread reading a non-null reference outside the lock in getStoreDao() sees
   * a fully built DAO.
   */
  private volatile StoreDao storeInfoDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The hash string in the INSERT below is passed to RoomOpenHelper again after this callback; the two must
    // stay identical.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Nullability and the primary key here must match the description in validateMigration(): only county may
        // be null, and store_id is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `store_info` (`store_id` TEXT NOT NULL, `store_name` TEXT NOT NULL, `formatted_address` TEXT NOT NULL, `address_line_1` TEXT NOT NULL, `city` TEXT NOT NULL, `county` TEXT, `state` TEXT NOT NULL, `postal_code` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`store_id`))");
        // room_master_table keeps the schema hash in the row with id 42, which the open helper
        // checks against the expected hash on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a3f912d53267d3973d6b00e7f48be957\")");
      }

      // Drops only store_info; room_master_table is left in place.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `store_info`");
      }

      // Forwards first-time creation to each registered callback in list order; a null mCallbacks
      // list is skipped.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (LocusDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocusDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker(_db) and the callbacks run, so all of them see this handle.
        LocusDatabase_Impl.this.mDatabase = _db;
        LocusDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LocusDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocusDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocusDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Builds the expected shape of store_info (ten columns, no foreign keys or indices), reads
      // the actual shape with TableInfo.read and throws IllegalStateException showing both when
      // they differ, for example if a migration left county as NOT NULL.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsStoreInfo = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(10);
        // The last argument is the column's position in the primary key: 1 for store_id and 0 for
        // every other column.
        _columnsStoreInfo.put("store_id", new android.arch.persistence.room.util.TableInfo.Column("store_id", "TEXT", true, 1));
        _columnsStoreInfo.put("store_name", new android.arch.persistence.room.util.TableInfo.Column("store_name", "TEXT", true, 0));
        _columnsStoreInfo.put("formatted_address", new android.arch.persistence.room.util.TableInfo.Column("formatted_address", "TEXT", true, 0));
        _columnsStoreInfo.put("address_line_1", new android.arch.persistence.room.util.TableInfo.Column("address_line_1", "TEXT", true, 0));
        _columnsStoreInfo.put("city", new android.arch.persistence.room.util.TableInfo.Column("city", "TEXT", true, 0));
        _columnsStoreInfo.put("county", new android.arch.persistence.room.util.TableInfo.Column("county", "TEXT", false, 0));
        _columnsStoreInfo.put("state", new android.arch.persistence.room.util.TableInfo.Column("state", "TEXT", true, 0));
        _columnsStoreInfo.put("postal_code", new android.arch.persistence.room.util.TableInfo.Column("postal_code", "TEXT", true, 0));
        _columnsStoreInfo.put("lat", new android.arch.persistence.room.util.TableInfo.Column("lat", "REAL", true, 0));
        _columnsStoreInfo.put("lng", new android.arch.persistence.room.util.TableInfo.Column("lng", "REAL", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysStoreInfo = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesStoreInfo = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoStoreInfo = new android.arch.persistence.room.util.TableInfo("store_info", _columnsStoreInfo, _foreignKeysStoreInfo, _indicesStoreInfo);
        final android.arch.persistence.room.util.TableInfo _existingStoreInfo = android.arch.persistence.room.util.TableInfo.read(_db, "store_info");
        if (!_infoStoreInfo.equals(_existingStoreInfo)) {
          throw new IllegalStateException("Migration didn't properly handle store_info(com.elvivik.android.locus.data.db.entity.StoreInfoEntity).\n"
                  + " Expected:\n" + _infoStoreInfo + "\n"
                  + " Found:\n" + _existingStoreInfo);
        }
      }
    }, "a3f912d53267d3973d6b00e7f48be957", "31845399e87c4a765fc8ded528a993b7");
    // Puts the database name and the callback above into a helper configuration, and leaves
    // creating the concrete helper to the factory carried by the configuration.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Observers registered on this tracker hear about writes to store_info, the only table listed.
    return new android.arch.persistence.room.InvalidationTracker(this, "store_info");
  }

  /**
   * Must run off the main thread. Deletes all rows in a transaction; afterwards a full WAL
   * checkpoint writes logged pages back to the main file, and VACUUM reclaims the freed space
   * unless a transaction is still open on this connection, since SQLite refuses VACUUM inside a
   * transaction.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `store_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read serves the common case, and the second check inside
   * synchronized keeps two threads from each building a DAO.
   */
  @Override
  public StoreDao getStoreDao() {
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
