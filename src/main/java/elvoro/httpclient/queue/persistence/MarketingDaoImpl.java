/*
 * Reads and writes rows of the `marketing` table, which is keyed by schemaFieldName. Inserts
 * replace any row with the same key, and removals match on that key. deleteExpired drops rows
 * whose expirationTime is before a time the caller passes in. Each write runs in a transaction of
 * its own that commits only if the statement finishes. getAll reads every row through a pooled
 * query and builds each MarketingParameter through its constructor.
 */
package elvoro.httpclient.queue.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class MarketingDaoImpl implements ParameterDao {
    private final RoomDatabase database;
    /**
     * Compiled INSERT OR REPLACE, reused for every batch passed to insertAll.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Deletes one row per entity, matching on schemaFieldName only.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Shared compiled DELETE for expired rows, reused through acquire/release.
     */
    private final SharedSQLiteStatement deleteExpiredStatement;

    public MarketingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MarketingParameter>(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE: a parameter whose schemaFieldName already exists overwrites the old
                // row instead of failing.
                return "INSERT OR REPLACE INTO `marketing`(`schemaFieldName`,`persistedValue`,`paramName`,`consumeOnCheckout`,`daysToPersist`,`insertTime`,`expirationTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, MarketingParameter value) {
                if(value.getSchemaFieldName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSchemaFieldName());
                }

                if(value.getPersistedValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPersistedValue());
                }

                if(value.getParamName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getParamName());
                }

                // The boolean is stored as 1 or 0 in a NOT NULL column; daysToPersist is a
                // primitive and needs no null branch either.
                stmt.bindLong(4, (long)(value.getConsumeOnCheckout()? 1 : 0));
                stmt.bindLong(5, (long)value.getDaysToPersist());
                if(value.getInsertTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getInsertTime().longValue());
                }

                if(value.getExpirationTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getExpirationTime().longValue());
                }

            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MarketingParameter>(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `marketing` WHERE `schemaFieldName` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, MarketingParameter value) {
                // Only the key is bound; the parameter's other fields play no part in the delete.
                if(value.getSchemaFieldName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSchemaFieldName());
                }

            }
        };
        this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is strict. With now = 1000, a row expiring at 999 is deleted and
                // one at 1000 is kept. A NULL expirationTime makes the test NULL, so such rows are
                // never removed here.
                return "DELETE from marketing where ? > expirationTime";
            }
        };
    }

    @Override
    public void insertAll(List<MarketingParameter> parameters) {
        this.database.beginTransaction();

        try {
            // The whole list is inserted in this one transaction, so a failure on any element
            // rolls back the entire batch.
            this.insertionAdapter.insert(parameters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void removeAll(List<MarketingParameter> parameters) {
        this.database.beginTransaction();

        try {
            // Runs the keyed DELETE once per parameter. A key with no matching row simply affects
            // nothing.
            this.deletionAdapter.handleMultiple(parameters);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteExpired(long now) {
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the pool on any outcome.
        SupportSQLiteStatement _stmt = this.deleteExpiredStatement.acquire();
        this.database.beginTransaction();

        try {
            // Bound inside the try, so a failure while binding still ends the transaction and
            // releases the statement.
            _stmt.bindLong(1, now);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteExpiredStatement.release(_stmt);
        }

    }

    @Override
    public List<MarketingParameter> getAll() {
        // Reads all rows in no particular order; the query has no placeholders, hence 0 arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM marketing", 0);
        Cursor _cursor = this.database.query(_statement);

        List<MarketingParameter> parameters;
        try {
            int _cursorIndexOfSchemaFieldName = _cursor.getColumnIndexOrThrow("schemaFieldName");
            int _cursorIndexOfPersistedValue = _cursor.getColumnIndexOrThrow("persistedValue");
            int _cursorIndexOfParamName = _cursor.getColumnIndexOrThrow("paramName");
            int _cursorIndexOfConsumeOnCheckout = _cursor.getColumnIndexOrThrow("consumeOnCheckout");
            int _cursorIndexOfDaysToPersist = _cursor.getColumnIndexOrThrow("daysToPersist");
            int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            int _cursorIndexOfExpirationTime = _cursor.getColumnIndexOrThrow("expirationTime");
            List<MarketingParameter> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                String _tmpSchemaFieldName = _cursor.getString(_cursorIndexOfSchemaFieldName);
                String _tmpPersistedValue = _cursor.getString(_cursorIndexOfPersistedValue);
                String _tmpParamName = _cursor.getString(_cursorIndexOfParamName);
                // Any non-zero stored value reads back as true.
                boolean _tmpConsumeOnCheckout = _cursor.getInt(_cursorIndexOfConsumeOnCheckout) != 0;
                int _tmpDaysToPersist = _cursor.getInt(_cursorIndexOfDaysToPersist);
                Long _tmpInsertTime;
                // isNull is checked first because getLong cannot report NULL; unset timestamps
                // stay null instead of becoming 0.
                if(_cursor.isNull(_cursorIndexOfInsertTime)) {
                    _tmpInsertTime = null;
                } else {
                    _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                }

                Long _tmpExpirationTime;
                if(_cursor.isNull(_cursorIndexOfExpirationTime)) {
                    _tmpExpirationTime = null;
                } else {
                    _tmpExpirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
                }

                MarketingParameter _item = new MarketingParameter(
                        _tmpSchemaFieldName,
                        _tmpPersistedValue,
                        _tmpParamName,
                        _tmpConsumeOnCheckout,
                        _tmpDaysToPersist,
                        _tmpInsertTime,
                        _tmpExpirationTime);
                _result.add(_item);
            }

            parameters = _result;
        } finally {
            // The cursor is closed before the query is released back to Room's pool.
            _cursor.close();
            _statement.release();
        }

        return parameters;
    }
}
