package com.elvivik.giftregistry.data.db.dao;

import android.arch.persistence.room.f;
import android.arch.persistence.room.i;
import android.arch.persistence.room.j;
import android.arch.persistence.room.k;
import android.database.Cursor;

import com.elvivik.giftregistry.data.db.Converters;
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;

import io.reactivex.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes active_registry_info; registryType passes through Converters in both
 * directions.
 */
@SuppressWarnings("unchecked")
public class ActiveRegistryDao_Impl implements RegistryDao
{
    private final f database;
    private final android.arch.persistence.room.c_2<ActiveRegistryInfoEntity> insertionAdapter;
    private final Converters converter;
    private final k deletionAdapter;
    
    public ActiveRegistryDao_Impl(final f database) {
        this.converter = new Converters();
        this.database = database;
        this.insertionAdapter = new android.arch.persistence.room.c_2<ActiveRegistryInfoEntity>(database) {
            @Override
            public void a(final android.arch.persistence.a.f stmt, final ActiveRegistryInfoEntity value) {
                // Nulls bind as SQL NULL; id is NOT NULL in the table, so a null id makes the
                // insert fail.
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }
                final String fromRegistryType = ActiveRegistryDao_Impl.this.converter.fromRegistryType(value.getRegistryType());
                if (fromRegistryType == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, fromRegistryType);
                }
                if (value.getRegistrantFirstName() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getRegistrantFirstName());
                }
            }
            
            @Override
            public String a() {
                // OR REPLACE: inserting an id that already exists overwrites that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `active_registry_info`(`id`,`registryType`,`registrantFirstName`) VALUES (?,?,?)";
            }
        };
        this.deletionAdapter = new k(database) {
            @Override
            public String a() {
                // No WHERE clause, so every row is removed.
                return "delete from active_registry_info";
            }
        };
    }
    
    @Override
    public void insertRegistry(final ActiveRegistryInfoEntity activeRegistryInfo) {
        // g() is in finally so it runs even when the insert throws; h() is skipped in that case.
        this.database.f();
        try {
            this.insertionAdapter.a(activeRegistryInfo);
            this.database.h();
        }
        finally {
            this.database.g();
        }
    }
    
    @Override
    public void clearRegistries() {
        // The statement is taken before f() and handed back to the adapter after g() in finally,
        // whether or not it executed.
        final android.arch.persistence.a.f statement = this.deletionAdapter.c();
        this.database.f();
        try {
            statement.a();
            this.database.h();
        }
        finally {
            this.database.g();
            this.deletionAdapter.a(statement);
        }
    }
    
    @Override
    public f_2<List<ActiveRegistryInfoEntity>> loadActiveRegistries() {
        final i roomQuery = i.a("select * from active_registry_info", 0);
        return j.a(this.database, new String[] { "active_registry_info" }, new Callable() {
            // The query is released only when this callable is garbage collected.
            @Override
            protected void finalize() {
                roomQuery.b();
            }

            @Override
            public Object call() throws Exception {
                return this.loadActiveRegistries();
            }

            public List<ActiveRegistryInfoEntity> loadActiveRegistries() throws Exception {
                final Cursor query = ActiveRegistryDao_Impl.this.database.a(roomQuery);
                try {
                    final int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    final int columnIndexOrThrow2 = query.getColumnIndexOrThrow("registryType");
                    final int columnIndexOrThrow3 = query.getColumnIndexOrThrow("registrantFirstName");
                    // Sized from getCount(); an empty table gives an empty list, not null.
                    final ArrayList list = new ArrayList<ActiveRegistryInfoEntity>(query.getCount());
                    while (query.moveToNext()) {
                        // registryType goes through toRegistryType, the reverse of
                        // fromRegistryType on insert; a NULL column reaches it as null.
                        list.add(new ActiveRegistryInfoEntity(query.getString(columnIndexOrThrow), ActiveRegistryDao_Impl.this.converter.toRegistryType(query.getString(columnIndexOrThrow2)), query.getString(columnIndexOrThrow3)));
                    }
                    return list;
                }
                finally {
                    // In finally so the cursor closes even if a column lookup throws.
                    query.close();
                }
            }
        });
    }
}
