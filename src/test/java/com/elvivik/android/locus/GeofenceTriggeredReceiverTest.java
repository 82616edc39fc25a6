/*
 * Initializes the LocusManager singleton with a FakeStoreSearch over an empty map, stores one
 * store with id 1234, and then hands GeofenceTriggeredReceiver two hand-built geofence intents.
 * After each one, nextStatus waits on LocusManager's in-store status stream for a status of the
 * wanted kind, and the storage's store id is checked: 1234 after entering, null after leaving. The
 * state lives in the singleton, so the enter event must come before the exit event.
 */
package com.elvivik.android.locus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.location.Location;

import com.elvivik.android.locus.data.db.entity.AddressEntity;
import com.elvivik.android.locus.data.db.entity.StoreInfoEntity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.functions.Predicate;

/**
 * Entering a stored store's geofence sets the in-store status to that store; leaving it sets
 * out-of-store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceTriggeredReceiverTest {

    @Test
    public void geofenceEventsSetInStoreStatus() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        LocusManager.INSTANCE.initialize(app, new FakeStoreSearch(Collections.<Integer, Integer>emptyMap()));
        // The insert runs on its own thread and is joined, so the row exists before the first
        // event; Room rejects database access on the main thread unless allowed, and Robolectric
        // runs the test there.
        final Thread insert = new Thread(new Runnable() {
            @Override
            public void run() {
                LocusManager.INSTANCE.getLocusDatabase().getStoreDao().insertStores(new StoreInfoEntity("1234", "Uptown",
                    new AddressEntity("1 Main St, Town", "1 Main St", "Town", null, "MN", "55401", 44.9, -93.2)));
            }
        });
        insert.start();
        insert.join();

        new GeofenceTriggeredReceiver().onReceive(app, geofenceEvent("1234", Geofence.GEOFENCE_TRANSITION_ENTER));
        final InStoreStatus entered = nextStatus(new Predicate<InStoreStatus>() {
            @Override
            public boolean test(InStoreStatus status) {
                return status instanceof InStoreStatus.InStore;
            }
        });
        // The store's id and name come from the stored row, matched through the geofence's request
        // id.
        assertEquals("1234", ((InStoreStatus.InStore) entered).getStore().getStoreId().getRawStoreId());
        assertEquals("Uptown", ((InStoreStatus.InStore) entered).getStore().getStoreName());
        assertEquals("1234", LocusManager.INSTANCE.getLocusStorage().getStoreId());

        new GeofenceTriggeredReceiver().onReceive(app, geofenceEvent("1234", Geofence.GEOFENCE_TRANSITION_EXIT));
        nextStatus(new Predicate<InStoreStatus>() {
            @Override
            public boolean test(InStoreStatus status) {
                return status == InStoreStatus.OutOfStore.INSTANCE;
            }
        });
        assertNull(LocusManager.INSTANCE.getLocusStorage().getStoreId());
    }

    /**
     * Blocks until the stream emits a status that matches wanted, skipping any other, and fails
     * with a timeout error after 5 s.
     */
    private static InStoreStatus nextStatus(Predicate<InStoreStatus> wanted) {
        return LocusManager.INSTANCE.getInStoreStatus().filter(wanted).timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    /**
     * Builds an intent carrying the transition, the geofence list and the triggering location
     * under the extra keys Play Services geofencing events use.
     */
    private static Intent geofenceEvent(String storeId, int transition) {
        final Geofence geofence = new Geofence.Builder()
            .setRequestId(storeId)
            .setCircularRegion(44.9, -93.2, 150f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
            .build();
        final ArrayList<byte[]> geofences = new ArrayList<>();
        // The geofence list extra holds each geofence as SafeParcelable bytes.
        geofences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) geofence));
        final Location location = new Location("test");
        location.setLatitude(44.9);
        location.setLongitude(-93.2);
        return new Intent()
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
            .putExtra("com.google.android.location.intent.extra.triggering_location", location);
    }
}
