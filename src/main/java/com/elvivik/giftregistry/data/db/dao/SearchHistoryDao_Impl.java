/*
 * Implements SearchHistoryDao over search_history_record with single and batch inserts, a delete
 * of all rows, and a newest-first read. Inserts and the clear run inside a transaction on the
 * passed database. The read is a plain synchronous query, so it runs on the calling thread and
 * returns a list rather than an observable stream. Timestamps pass through Converters as a
 * nullable Long on both write and read.
 */
package com.elvivik.giftregistry.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elvivik.giftregistry.data.db.Converters;
import com.elvivik.giftregistry.data.db.entity.SearchHistoryRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SearchHistoryDao_Impl implements SearchHistoryDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SearchHistoryRecord> insertionAdapter;
    /**
     * The delete-by-id adapter binds only the record's id.
     */
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter<SearchHistoryRecord> deletionAdapter;
    private final Converters converter;
    private final SharedSQLiteStatement clearAdapter;
    
    public SearchHistoryDao_Impl(final RoomDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryRecord>(database) {
            @Override
            protected void bind(final SupportSQLiteStatement stmt, final SearchHistoryRecord value) {
                // The primitive id is bound as-is. Because the query wraps it in nullif(?, 0), an
                // id of 0 becomes NULL and AUTOINCREMENT assigns a new id, while for example id 5
                // replaces row 5.
                stmt.bindLong(1, value.getId());
                if (value.getTerm() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTerm());
                }
                // The schema declares term and timestamp NOT NULL, so binding NULL for either
                // makes the insert fail and the transaction roll back.
                final Long fromDateTime = SearchHistoryDao_Impl.this.converter.fromDateTime(value.getTimestamp());
                if (fromDateTime == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, (long)fromDateTime);
                }
            }
            
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `search_history_record`(`id`,`term`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deletionAdapter = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<SearchHistoryRecord>(database) {
            @Override
            protected void bind(final SupportSQLiteStatement stmt, final SearchHistoryRecord value) {
                stmt.bindLong(1, value.getId());
            }
            
            @Override
            protected String createQuery() {
                // Matches on the primary key only, so the other fields of the passed record play
                // no part.
                return "DELETE FROM `search_history_record` WHERE `id` = ?";
            }
        };
        this.clearAdapter = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // There is no WHERE clause, so every history row is removed.
                return "delete from search_history_record";
            }
        };
    }
    
    @Override
    public void insertSearchHistory(final SearchHistoryRecord record) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(record);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public void insertSearchHistoryBatch(final SearchHistoryRecord... record) {
        // The whole batch shares one transaction, so if any record fails none are kept; an empty
        // array commits nothing.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(record);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public void clearSearchHistory() {
        // Acquire before the transaction and release in finally, as in clearRegistries, so the
        // shared statement is always returned.
        final SupportSQLiteStatement statement = this.clearAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.clearAdapter.release(statement);
        }
    }
    
    @Override
    public List<SearchHistoryRecord> loadSearchHistory() {
        // Newest first; the timestamp index supports this ordering.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM search_history_record ORDER BY timestamp DESC", 0);
        final Cursor query = this.database.query(roomQuery);
        try {
            final int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("term");
            final int columnIndexOrThrow3 = query.getColumnIndexOrThrow("timestamp");
            final ArrayList list = new ArrayList<SearchHistoryRecord>(query.getCount());
            while (query.moveToNext()) {
                final String string = query.getString(columnIndexOrThrow2);
                Long value;
                // The null check keeps a NULL timestamp as null instead of reading it with
                // getLong.
                if (query.isNull(columnIndexOrThrow3)) {
                    value = null;
                }
                else {
                    value = query.getLong(columnIndexOrThrow3);
                }
                // id is not a constructor argument, so it is set on the record after construction.
                final SearchHistoryRecord element = new SearchHistoryRecord(string, this.converter.toDateTime(value));
                element.setId(query.getInt(columnIndexOrThrow));
                list.add(element);
            }
            return (List<SearchHistoryRecord>)list;
        }
        finally {
            // This query is not reused, so both the cursor and the acquired query are released
            // here, even when mapping throws.
            query.close();
            roomQuery.release();
        }
    }
}
