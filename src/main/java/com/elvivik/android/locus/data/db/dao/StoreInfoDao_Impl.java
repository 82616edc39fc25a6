/*
 * Reads and writes StoreInfoEntity rows in store_info, flattening each entity's AddressEntity into
 * eight columns on insert and rebuilding it on read. Writes go through two reusable statements, a
 * bulk insert and a delete of all rows, and each is wrapped in a transaction. getAllStores()
 * defers its query until the returned Single is subscribed, while findStoreById() queries on the
 * calling thread.
 */
package com.elvivik.android.locus.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elvivik.android.locus.data.db.entity.AddressEntity;
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StoreInfoDao_Impl implements StoreDao {
  private final RoomDatabase database;

  /**
   * Compiles the insert once and binds each entity to it in turn.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * A shared statement for the delete, handed out by acquire() and given back by release().
   */
  private final SharedSQLiteStatement deleteAdapter;

  public StoreInfoDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<StoreInfoEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity whose store_id already exists replaces that row, so inserting
        // two entities with the same id in one call leaves one row holding the later one.
        return "INSERT OR REPLACE INTO `store_info`(`store_id`,`store_name`,`formatted_address`,`address_line_1`,`city`,`county`,`state`,`postal_code`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions follow the column order in createQuery(): 1 store_id, 2 store_name, 3
      // to 8 the address strings, 9 lat, 10 lng.
      @Override
      public void bind(SupportSQLiteStatement stmt, StoreInfoEntity value) {
        // Null strings are bound as NULL instead of going through bindString.
        if (value.getStoreId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoreId());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreName());
        }
        final AddressEntity _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getFormattedAddress() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpAddress.getFormattedAddress());
          }
          if (_tmpAddress.getAddressLine1() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpAddress.getAddressLine1());
          }
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAddress.getCity());
          }
          if (_tmpAddress.getCounty() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpAddress.getCounty());
          }
          if (_tmpAddress.getState() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddress.getState());
          }
          if (_tmpAddress.getPostalCode() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAddress.getPostalCode());
          }
          // Latitude and longitude are bound as doubles, with no null branch.
          stmt.bindDouble(9, _tmpAddress.getLatitude());
          stmt.bindDouble(10, _tmpAddress.getLongitude());
        } else {
          // With no address, all eight address parameters, including lat and lng, are bound as
          // NULL.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from store_info";
        return _query;
      }
    };
  }

  @Override
  public void insertStores(StoreInfoEntity... storeInfoEntities) {
    // endTransaction() is in finally, so it runs even when the insert throws; setTransactionSuccessful() is reached only if every
    // entity went through without an exception.
    this.database.beginTransaction();
    try {
      insertAdapter.insert(storeInfoEntities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clearStores() {
    // _stmt is handed back to deleteAdapter in finally, after endTransaction(), whether or not the delete
    // throws.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    this.database.beginTransaction();
    try {
      // Removes every row of store_info; the returned row count is ignored.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public Single<List<StoreInfoEntity>> getAllStores() {
    final String _sql = "select * from store_info";
    // The query takes no arguments, hence 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<StoreInfoEntity>>() {
      @Override
      public List<StoreInfoEntity> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Column indexes are looked up by name once per query; a missing column makes
          // getColumnIndexOrThrow throw.
          final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("store_id");
          final int _cursorIndexOfStoreName = _cursor.getColumnIndexOrThrow("store_name");
          final int _cursorIndexOfFormattedAddress = _cursor.getColumnIndexOrThrow("formatted_address");
          final int _cursorIndexOfAddressLine1 = _cursor.getColumnIndexOrThrow("address_line_1");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfCounty = _cursor.getColumnIndexOrThrow("county");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfPostalCode = _cursor.getColumnIndexOrThrow("postal_code");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("lng");
          // Sized to the row count so that the list need not grow.
          final List<StoreInfoEntity> _result = new ArrayList<StoreInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreInfoEntity _item;
            final AddressEntity _tmpAddress;
            // An address is built if any of the eight address columns is non-null and stays null
            // otherwise; a row with only city set gives an AddressEntity whose other strings are
            // null. An entity inserted with a null address therefore reads back with a null
            // address.
            if (!(_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfAddressLine1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
              _tmpAddress = new AddressEntity();
              _tmpAddress.setFormattedAddress(_cursor.getString(_cursorIndexOfFormattedAddress));
              _tmpAddress.setAddressLine1(_cursor.getString(_cursorIndexOfAddressLine1));
              _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
              _tmpAddress.setCounty(_cursor.getString(_cursorIndexOfCounty));
              _tmpAddress.setState(_cursor.getString(_cursorIndexOfState));
              _tmpAddress.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
              _tmpAddress.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
              _tmpAddress.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            }  else  {
              _tmpAddress = null;
            }
            _item = new StoreInfoEntity();
            _item.setStoreId(_cursor.getString(_cursorIndexOfStoreId));
            _item.setStoreName(_cursor.getString(_cursorIndexOfStoreName));
            _item.setAddress(_tmpAddress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every call() of this Callable, so release() is left to finalize
      // rather than the finally block.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the lookup on the calling thread and returns null when no row matches. A null id binds
   * NULL, and since store_id = NULL is never true in SQL, that also returns null.
   */
  @Override
  public StoreInfoEntity findStoreById(String id) {
    final String _sql = "SELECT * FROM store_info WHERE store_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("store_id");
      final int _cursorIndexOfStoreName = _cursor.getColumnIndexOrThrow("store_name");
      final int _cursorIndexOfFormattedAddress = _cursor.getColumnIndexOrThrow("formatted_address");
      final int _cursorIndexOfAddressLine1 = _cursor.getColumnIndexOrThrow("address_line_1");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfCounty = _cursor.getColumnIndexOrThrow("county");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfPostalCode = _cursor.getColumnIndexOrThrow("postal_code");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("lng");
      final StoreInfoEntity _result;
      if(_cursor.moveToFirst()) {
        final AddressEntity _tmpAddress;
        if (!(_cursor.isNull(_cursorIndexOfFormattedAddress) && _cursor.isNull(_cursorIndexOfAddressLine1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPostalCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
          _tmpAddress = new AddressEntity();
          _tmpAddress.setFormattedAddress(_cursor.getString(_cursorIndexOfFormattedAddress));
          _tmpAddress.setAddressLine1(_cursor.getString(_cursorIndexOfAddressLine1));
          _tmpAddress.setCity(_cursor.getString(_cursorIndexOfCity));
          _tmpAddress.setCounty(_cursor.getString(_cursorIndexOfCounty));
          _tmpAddress.setState(_cursor.getString(_cursorIndexOfState));
          _tmpAddress.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
          _tmpAddress.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
          _tmpAddress.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        }  else  {
          _tmpAddress = null;
        }
        _result = new StoreInfoEntity();
        _result.setStoreId(_cursor.getString(_cursorIndexOfStoreId));
        _result.setStoreName(_cursor.getString(_cursorIndexOfStoreName));
        _result.setAddress(_tmpAddress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the success path and the
      // failure path.
      _cursor.close();
      _statement.release();
    }
  }
}
