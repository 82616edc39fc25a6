/*
 * Provides the concrete Room database for a two-table schema, `event` and `marketing`.
 * createOpenHelper supplies a delegate that creates or drops both tables and records the identity
 * hash in room_master_table. The delegate forwards create and open events to registered callbacks
 * and, after a migration, checks each table's real layout against the expected one. The two DAO
 * accessors each lazily build one implementation per database instance, passing this object as its
 * RoomDatabase. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package elvoro.httpclient.queue.persistence;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class FireflyDatabase_Impl extends FireflyDatabase {
  /**
   * Volatile so the double-checked initialisation in eventDao() publishes a fully built DAO to
   * other threads.
   */
  private volatile EventDao eventDao;

  /**
   * Holds the ParameterDao, built lazily the same way as eventDao.
   */
  private volatile ParameterDao marketingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to Delegate is the schema version. The two strings after the delegate are the
    // identity hash and legacy hash that RoomOpenHelper compares with the value stored in
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched. AUTOINCREMENT on eventId keeps SQLite
        // from reusing the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`eventId` INTEGER PRIMARY KEY AUTOINCREMENT, `eventUrl` TEXT, `eventType` TEXT, `schemaId` INTEGER, `eventData` TEXT, `insertTime` INTEGER, `uploadAttempt` INTEGER NOT NULL, `responseCode` INTEGER, `status` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `marketing` (`schemaFieldName` TEXT NOT NULL, `persistedValue` TEXT, `paramName` TEXT, `consumeOnCheckout` INTEGER NOT NULL, `daysToPersist` INTEGER NOT NULL, `insertTime` INTEGER, `expirationTime` INTEGER, PRIMARY KEY(`schemaFieldName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here equals the identity hash passed to RoomOpenHelper, so later opens
        // recognise the stored schema as matching.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4e9ca121830b4e4a139761297e485f9b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        _db.execSQL("DROP TABLE IF EXISTS `marketing`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both see the open database.
        mDatabase = _db;
        FireflyDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected columns mirror the CREATE statements. The boolean is notNull and the last int
        // is the primary key position, so eventId has 1 and every other column 0.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(9);
        _columnsEvent.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 1));
        _columnsEvent.put("eventUrl", new TableInfo.Column("eventUrl", "TEXT", false, 0));
        _columnsEvent.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
        _columnsEvent.put("schemaId", new TableInfo.Column("schemaId", "INTEGER", false, 0));
        _columnsEvent.put("eventData", new TableInfo.Column("eventData", "TEXT", false, 0));
        _columnsEvent.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", false, 0));
        _columnsEvent.put("uploadAttempt", new TableInfo.Column("uploadAttempt", "INTEGER", true, 0));
        _columnsEvent.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", false, 0));
        _columnsEvent.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        // A difference in columns, types, nullability, key position, foreign keys or indices
        // throws, so a database left in the wrong shape by a migration is not used.
        if (! _infoEvent.equals(_existingEvent)) {
          throw new IllegalStateException("Migration didn't properly handle event(elvoro.httpclient.queue.persistence.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsMarketing = new HashMap<String, TableInfo.Column>(7);
        // schemaFieldName is NOT NULL and primary key position 1, matching PRIMARY
        // KEY(`schemaFieldName`) in the CREATE statement.
        _columnsMarketing.put("schemaFieldName", new TableInfo.Column("schemaFieldName", "TEXT", true, 1));
        _columnsMarketing.put("persistedValue", new TableInfo.Column("persistedValue", "TEXT", false, 0));
        _columnsMarketing.put("paramName", new TableInfo.Column("paramName", "TEXT", false, 0));
        _columnsMarketing.put("consumeOnCheckout", new TableInfo.Column("consumeOnCheckout", "INTEGER", true, 0));
        _columnsMarketing.put("daysToPersist", new TableInfo.Column("daysToPersist", "INTEGER", true, 0));
        _columnsMarketing.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", false, 0));
        _columnsMarketing.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarketing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarketing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarketing = new TableInfo("marketing", _columnsMarketing, _foreignKeysMarketing, _indicesMarketing);
        final TableInfo _existingMarketing = TableInfo.read(_db, "marketing");
        if (! _infoMarketing.equals(_existingMarketing)) {
          throw new IllegalStateException("Migration didn't properly handle marketing(elvoro.httpclient.queue.persistence.MarketingParameter).\n"
                  + " Expected:\n" + _infoMarketing + "\n"
                  + " Found:\n" + _existingMarketing);
        }
      }
    }, "4e9ca121830b4e4a139761297e485f9b", "9882e70db46db5511159cb8e40f1bb89");
    // The helper takes the database file name from configuration.name and uses the delegate above
    // as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The helper is built by the factory the configuration supplies, not by a fixed class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names every entity table so Room can track changes to both.
    return new InvalidationTracker(this, "event","marketing");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `event`");
      _db.execSQL("DELETE FROM `marketing`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run after endTransaction, outside the transaction. VACUUM is skipped while an outer
      // transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Fast path without locking once the DAO exists. The second null check under the lock stops
    // two racing threads from building two instances.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  @Override
  public ParameterDao parameterDao() {
    // Same double-checked scheme as eventDao(), guarded by the same lock on this.
    if (marketingDao != null) {
      return marketingDao;
    } else {
      synchronized(this) {
        if(marketingDao == null) {
          marketingDao = new MarketingDaoImpl(this);
        }
        return marketingDao;
      }
    }
  }
}
