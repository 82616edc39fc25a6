package com.elvivik.giftregistry.start.jobs;

import android.app.PendingIntent;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for Google Play services' location on a device, which Robolectric lacks (its clients
 * fail there with "API unavailable"): the last known location is the one the test sets; added
 * geofences are recorded with the intent the device would fire, and adding or removing succeeds.
 */
public final class ShadowGooglePlayLocation {

    static Location lastLocation;
    static final List<GeofencingRequest> requests = new ArrayList<>();
    static final List<PendingIntent> intents = new ArrayList<>();

    private ShadowGooglePlayLocation() {
    }

    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocation {
        @Implementation
        public Task<Location> getLastLocation() {
            return Tasks.forResult(lastLocation);
        }

        @Resetter
        public static void reset() {
            lastLocation = null;
        }
    }

    @Implements(GeofencingClient.class)
    public static class Geofencing {
        @Implementation
        public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            requests.add(request);
            intents.add(intent);
            return Tasks.forResult(null);
        }

        @Implementation
        public Task<Void> removeGeofences(PendingIntent intent) {
            return Tasks.forResult(null);
        }

        @Resetter
        public static void reset() {
            requests.clear();
            intents.clear();
        }
    }
}
