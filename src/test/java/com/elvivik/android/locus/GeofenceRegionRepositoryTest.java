/*
 * Drives GeofenceRegionRepository with a FakeStoreSearch and an in-memory Room database that
 * starts with one unrelated store. The counts make the search shrink twice: 150 at 80 and 100 at
 * 70 are both over 99, while 99 at 60 is not, so 60 is accepted. The radii list records the order
 * asked, and both the returned region and the database must hold exactly those 99 stores.
 */
package com.elvivik.android.locus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.elvivik.android.locus.data.GeofenceRegion;
import com.elvivik.android.locus.data.db.LocusDatabase;
import com.elvivik.android.locus.data.db.entity.AddressEntity;
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity;
import com.elvivik.android.locus.data.geofence.GeofenceRegionRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Nearby stores are searched from 80 miles down in 10 mile steps while more than 99 come back;
 * the accepted stores replace the stored ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceRegionRepositoryTest {

    @Test
    public void radiusShrinksWhileOver99StoresAndAcceptedStoresAreStored() {
        final Map<Integer, Integer> counts = new HashMap<>();
        counts.put(80, 150);
        counts.put(70, 100);
        counts.put(60, 99);
        final FakeStoreSearch search = new FakeStoreSearch(counts);
        final LocusDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocusDatabase.class)
            .allowMainThreadQueries()
            .build();
        // A row absent from the search result, so its absence afterwards shows the stored set was
        // replaced, not merged.
        db.getStoreDao().insertStores(new StoreInfoEntity("old", "Old store", new AddressEntity()));

        final GeofenceRegion region = new GeofenceRegionRepository(search, db.getStoreDao())
            .findRegions(44.9, -93.2)
            .blockingGet();

        assertEquals(Arrays.asList(80, 70, 60), search.radii);
        assertEquals(60, region.getRadius());
        assertEquals(99, region.getStores().size());
        final List<StoreInfoEntity> stored = db.getStoreDao().getAllStores().blockingGet();
        assertEquals(99, stored.size());
        assertEquals(null, db.getStoreDao().findStoreById("old"));
        // Ids run from 1000, so 1005 is the sixth generated store.
        assertEquals("Store 1005", db.getStoreDao().findStoreById("1005").getStoreName());
        assertEquals(-93.2, db.getStoreDao().findStoreById("1005").getAddress().getLongitude(), 0.0);
    }
}
