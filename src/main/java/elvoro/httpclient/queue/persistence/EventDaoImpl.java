/*
 * Stores and reads rows of the `event` table through a Room database handle, binding each
 * EventRecord field to a positional SQL parameter. The insert, update and delete methods each run
 * their statement inside a transaction of its own. That transaction is marked successful only
 * after the statement returns, so an exception rolls it back. Reads acquire a pooled
 * RoomSQLiteQuery, walk the Cursor, and close the cursor and release the query in a finally block.
 * One EventStatusConverter maps the status enum to and from its stored integer on insert, query
 * and update alike.
 */
package elvoro.httpclient.queue.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDaoImpl implements EventDao {
    private final RoomDatabase database;
    /**
     * Compiled INSERT for EventRecord, built once here and reused by every insert call.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared compiled DELETE, reused through acquire/release rather than compiled on each call.
     */
    private final SharedSQLiteStatement deleteOldestStatement;

    /**
     * One converter instance serves all methods, so status integers are written and read back with
     * the same mapping.
     */
    private final EventStatusConverter statusConverter = new EventStatusConverter();


    /**
     * Builds the insert adapter and the shared delete statement once, both tied to the given
     * database.
     */
    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EventRecord>(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a conflicting eventId fail the statement instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `event`(`eventId`,`eventUrl`,`eventType`,`schemaId`,`eventData`,`insertTime`,`uploadAttempt`,`responseCode`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, EventRecord value) {
                // A null id binds NULL, which lets SQLite assign the next id for the INTEGER
                // PRIMARY KEY AUTOINCREMENT column.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, (long) value.getId().intValue());
                }

                if (value.getEventUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventUrl());
                }

                if (value.getEventType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventType());
                }

                if (value.getSchemaId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, (long) value.getSchemaId().intValue());
                }

                if (value.getEventData() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEventData());
                }

                if (value.getInsertTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getInsertTime().longValue());
                }

                // uploadAttempt is a primitive and maps to a NOT NULL column, so it has no null
                // branch.
                stmt.bindLong(7, (long) value.getUploadAttempt());
                if (value.getResponseCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, (long) value.getResponseCode().intValue());
                }

                // The enum goes through the converter first; a null integer from it is stored as
                // NULL.
                Integer _tmp = statusConverter.toInt(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, (long) _tmp.intValue());
                }

            }
        };
        this.deleteOldestStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes at most one row, the one with the smallest insertTime. SQLite sorts NULL
                // insertTime first in ASC order, so such rows go before timed ones. On an empty
                // table the subquery is empty and nothing is deleted.
                return "DELETE from event where eventId in (SELECT eventId FROM event ORDER BY insertTime ASC LIMIT 1)";
            }
        };
    }

    @Override
    public void insert(EventRecord event) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(event);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Runs the oldest-row statement, so each call removes at most one row. The shared
        // statement is acquired before the transaction and released in finally, so it returns to
        // the pool even on failure.
        SupportSQLiteStatement _stmt = this.deleteOldestStatement.acquire();
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOldestStatement.release(_stmt);
        }
    }

    @Override
    public int countByUrl(String url) {
        // IS ? rather than = ? lets a null url match rows whose eventUrl is NULL. Only rows whose
        // stored status integer is 0 are counted.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM event WHERE eventUrl IS ? AND status = 0", 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }

        Cursor _cursor = this.database.query(_statement);

        int count;
        try {
            // COUNT(*) yields one row; the 0 fallback covers a cursor that has no first row.
            count = _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query is released back to Room's pool.
            _cursor.close();
            _statement.release();
        }

        return count;
    }

    @Override
    public List<EventRecord> getByUrlAndStatus(String eventUrl, EventStatus status, int limit) {
        // Returns at most limit rows for the url and status, oldest insertTime first. IS ? lets
        // either argument match NULL.
        String _sql = "SELECT * FROM event WHERE eventUrl IS ? AND status IS ? ORDER BY insertTime ASC limit ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // _argIndex walks the placeholders 1, 2 and 3 in the order they appear in _sql: url,
        // status, limit.
        int _argIndex = 1;
        if (eventUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, eventUrl);
        }

        ++_argIndex;
        Integer _tmp = statusConverter.toInt(status);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, (long) _tmp.intValue());
        }

        _argIndex = _argIndex + 1;
        _statement.bindLong(_argIndex, (long) limit);
        Cursor _cursor = this.database.query(_statement);

        List<EventRecord> events;
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks a column.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("eventId");
            int _cursorIndexOfEventUrl = _cursor.getColumnIndexOrThrow("eventUrl");
            int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            int _cursorIndexOfSchemaId = _cursor.getColumnIndexOrThrow("schemaId");
            int _cursorIndexOfEventData = _cursor.getColumnIndexOrThrow("eventData");
            int _cursorIndexOfInsertTime = _cursor.getColumnIndexOrThrow("insertTime");
            int _cursorIndexOfUploadAttempt = _cursor.getColumnIndexOrThrow("uploadAttempt");
            int _cursorIndexOfResponseCode = _cursor.getColumnIndexOrThrow("responseCode");
            int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            // Presized to the row count so the list does not grow while it fills.
            List<EventRecord> _result = new ArrayList<EventRecord>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                EventRecord _item = new EventRecord();
                Integer _tmpId;
                // Nullable columns are tested with isNull first because getInt cannot report NULL,
                // which would then be indistinguishable from a stored 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }

                _item.setId(_tmpId);
                _item.setEventUrl(_cursor.getString(_cursorIndexOfEventUrl));
                _item.setEventType(_cursor.getString(_cursorIndexOfEventType));
                Integer _tmpSchemaId;
                if (_cursor.isNull(_cursorIndexOfSchemaId)) {
                    _tmpSchemaId = null;
                } else {
                    _tmpSchemaId = _cursor.getInt(_cursorIndexOfSchemaId);
                }

                _item.setSchemaId(_tmpSchemaId);
                _item.setEventData(_cursor.getString(_cursorIndexOfEventData));
                Long _tmpInsertTime;
                if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                    _tmpInsertTime = null;
                } else {
                    _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                }

                _item.setInsertTime(_tmpInsertTime);
                _item.setUploadAttempt(_cursor.getInt(_cursorIndexOfUploadAttempt));
                Integer _tmpResponseCode;
                if (_cursor.isNull(_cursorIndexOfResponseCode)) {
                    _tmpResponseCode = null;
                } else {
                    _tmpResponseCode = _cursor.getInt(_cursorIndexOfResponseCode);
                }

                _item.setResponseCode(_tmpResponseCode);
                Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }

                // The stored integer is turned back into an EventStatus by the same converter used
                // when writing.
                _item.setStatus(this.statusConverter.fromInt(_tmpStatus.intValue()));
                _result.add(_item);
            }

            events = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return events;
    }

    @Override
    public void updateStatus(EventStatus status, int responseCode, List<Integer> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE event SET status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" , responseCode = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" , uploadAttempt = uploadAttempt + 1 WHERE eventId IN (");
        int _inputSize = ids.size();
        // For ids [3, 7] this yields IN (?,?). Status binds at index 1, responseCode at 2, and the
        // two ids at 3 and 4.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        Integer _tmp = this.statusConverter.toInt(status);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, (long) _tmp.intValue());
        }

        ++_argIndex;
        _stmt.bindLong(_argIndex, (long) responseCode);
        ++_argIndex;
        // Ids bind in list order from index 3. A null id is bound as NULL, which never matches an
        // eventId in an IN test.
        Iterator<Integer> idIterator = ids.iterator();

        while (idIterator.hasNext()) {
            Integer _item = idIterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (long) _item.intValue());
            }

            ++_argIndex;
        }

        // Only execution is wrapped in the transaction; compiling and binding happen before it.
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteByIds(List<Integer> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE from event where eventId in (");
        int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;

        // _argIndex advances in the loop's update clause, so each id takes the next placeholder.
        for (Iterator<Integer> idIterator = ids.iterator(); idIterator.hasNext(); ++_argIndex) {
            Integer _item = idIterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, (long) _item.intValue());
            }
        }

        // A failure during execution skips setTransactionSuccessful, so no rows are deleted.
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
