/*
 * Implements RegistryDao over the active_registry_info table of the Room database passed in.
 * Writes run inside a database transaction: insert binds an entity through an insertion adapter
 * and replaces any row with the same id, and clearing reuses one shared DELETE statement. Reads
 * return an RxJava Flowable that reruns the select whenever Room reports a change to
 * active_registry_info. The registryType column holds text that Converters produces on write and
 * parses on read.
 */
package com.elvivik.giftregistry.data.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elvivik.giftregistry.data.db.Converters;
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ActiveRegistryDao_Impl implements RegistryDao
{
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ActiveRegistryInfoEntity> insertionAdapter;
    /**
     * One Converters instance serves both the insert binding and the read mapping, so registry
     * types round-trip through the same conversion.
     */
    private final Converters converter;
    private final SharedSQLiteStatement deletionAdapter;
    
    public ActiveRegistryDao_Impl(final RoomDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ActiveRegistryInfoEntity>(database) {
            @Override
            protected void bind(final SupportSQLiteStatement stmt, final ActiveRegistryInfoEntity value) {
                // Bind indices are 1-based and follow the column order in createQuery: 1 is id, 2
                // is registryType, 3 is registrantFirstName. Null values are bound explicitly as
                // SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // A null result from the converter is stored as NULL, which the schema allows for
                // registryType.
                final String fromRegistryType = ActiveRegistryDao_Impl.this.converter.fromRegistryType(value.getRegistryType());
                if (fromRegistryType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, fromRegistryType);
                }
                if (value.getRegistrantFirstName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRegistrantFirstName());
                }
            }
            
            @Override
            protected String createQuery() {
                // OR REPLACE means that inserting an entity whose id already exists overwrites
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `active_registry_info`(`id`,`registryType`,`registrantFirstName`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // There is no WHERE clause, so every row is removed.
                return "delete from active_registry_info";
            }
        };
    }
    
    @Override
    public void insertRegistry(final ActiveRegistryInfoEntity activeRegistryInfo) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(activeRegistryInfo);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public void clearRegistries() {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement statement = this.deletionAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.deletionAdapter.release(statement);
        }
    }
    
    @Override
    public Flowable<List<ActiveRegistryInfoEntity>> loadActiveRegistries() {
        // The query has zero bind arguments, and this one query object is reused on every re-run
        // of the flowable.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from active_registry_info", 0);
        // RxRoom calls call() again each time the invalidation tracker reports a write to
        // active_registry_info, emitting a fresh list.
        return RxRoom.createFlowable(this.database, new String[] { "active_registry_info" }, new Callable() {
            // The query is released only when this callable is garbage collected.
            @Override
            protected void finalize() {
                roomQuery.release();
            }

            @Override
            public Object call() throws Exception {
                return this.loadActiveRegistries();
            }

            public List<ActiveRegistryInfoEntity> loadActiveRegistries() throws Exception {
                final Cursor query = ActiveRegistryDao_Impl.this.database.query(roomQuery);
                try {
                    // Column indices are looked up by name on each run, so select * maps correctly
                    // whatever the column order; a missing column throws.
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("registryType");
                    final int columnIndexOrThrow3 = query.getColumnIndexOrThrow("registrantFirstName");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not null.
                    final ArrayList list = new ArrayList<ActiveRegistryInfoEntity>(query.getCount());
                    while (query.moveToNext()) {
                        list.add(new ActiveRegistryInfoEntity(query.getString(columnIndexOrThrow), ActiveRegistryDao_Impl.this.converter.toRegistryType(query.getString(columnIndexOrThrow2)), query.getString(columnIndexOrThrow3)));
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }
}
