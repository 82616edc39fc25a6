/*
 * Tests that the Room registry database, opened the same way each time under the file name
 * "registry-db", keeps what it stores across a close and reopen. It also checks that a hand-built
 * version-1 file is upgraded by the registered migration without losing its registry row, and that
 * search history then works. Both tests build their database through open(), so they share the
 * same builder settings.
 */
package com.elvivik.giftregistry.data.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;
import com.elvivik.giftregistry.data.db.entity.SearchHistoryRecord;
import com.elvivik.giftregistry.data.db.migration.SearchHistoryMigrations;
import com.elvivik.giftregistry.data.model.RegistryType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.ZonedDateTime;

import java.util.List;

/** The registry database, opened as the app opens it ("registry-db" with the 1 to 2 migration). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistryDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private RegistryDatabase open() {
        // The migration is added so that a version-1 file can be opened. allowMainThreadQueries is
        // needed because the DAO calls run on the test thread, which under Robolectric is the main
        // thread, and Room otherwise refuses queries there.
        return Room.databaseBuilder(context, RegistryDatabase.class, "registry-db")
                .addMigrations(SearchHistoryMigrations.INSTANCE.getMigration())
                .allowMainThreadQueries()
                .build();
    }

    @Test
    public void storedActiveRegistryIsReadBackAfterRestart() {
        RegistryDatabase database = open();
        database.registryDao().insertRegistry(new ActiveRegistryInfoEntity("R-1", RegistryType.BABY, "Ann"));
        // Closing before reopening means the read after the restart shows what was written to the
        // file.
        database.close();

        RegistryDatabase restarted = open();
        // blockingFirst waits for the first list the stream emits.
        List<ActiveRegistryInfoEntity> registries = restarted.registryDao().loadActiveRegistries().blockingFirst();
        assertEquals(1, registries.size());
        assertEquals(new ActiveRegistryInfoEntity("R-1", RegistryType.BABY, "Ann"), registries.get(0));
        restarted.close();
    }

    @Test
    public void version1DatabaseUpgradesKeepingItsRegistryAndStoresSearchHistory() {
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("registry-db"), null);
        // The table is written by hand, so the row below is stored as plain text, as a version-1
        // file holds it: the registry type is the text "WEDDING".
        v1.execSQL("CREATE TABLE IF NOT EXISTS `active_registry_info` (`id` TEXT NOT NULL, `registryType` TEXT, `registrantFirstName` TEXT, PRIMARY KEY(`id`))");
        v1.execSQL("INSERT INTO active_registry_info (id, registryType, registrantFirstName) VALUES (?, ?, ?)",
                new Object[] {"R-7", "WEDDING", "Bea"});
        // A user version of 1 makes Room see an older file when open() runs, so it runs the
        // registered migration.
        v1.setVersion(1);
        v1.close();

        RegistryDatabase upgraded = open();
        // The stored text "WEDDING" must come back as RegistryType.WEDDING.
        assertEquals(new ActiveRegistryInfoEntity("R-7", RegistryType.WEDDING, "Bea"),
                upgraded.registryDao().loadActiveRegistries().blockingFirst().get(0));
        upgraded.searchHistoryDao().insertSearchHistory(new SearchHistoryRecord("blender", ZonedDateTime.now()));
        List<SearchHistoryRecord> history = upgraded.searchHistoryDao().loadSearchHistory();
        assertEquals(1, history.size());
        assertEquals("blender", history.get(0).getTerm());
        upgraded.close();
    }
}
