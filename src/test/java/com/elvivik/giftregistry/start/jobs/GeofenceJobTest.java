/*
 * Checks the flow from device location to in-store status. A last location and the fine-location
 * permission are set before the registry home opens; the job the home schedules is then found on
 * the JobScheduler and run by hand, and the geofences it registers are read from the Play location
 * shadows named in @Config. One registered geofence is fed back through the recorded PendingIntent
 * as an enter transition, and the app's store status provider, reached by reflection, must then
 * report that store. The shadows share static state (lastLocation, requests, intents) between the
 * app code and the test.
 */
package com.elvivik.giftregistry.start.jobs;

import android.Manifest;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.PersistableBundle;

import com.elvivik.android.locus.GeofenceUpdateService;
import com.elvivik.android.locus.LocusManager;
import com.elvivik.giftregistry.RegistryApplication;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17, geofences: with location allowed, the registry home asks for the device's location, the
 * update job it schedules turns the stand-in's stores near it into store geofences and the
 * umbrella, and the device's entering a store's geofence makes the app in that store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGooglePlayLocation.FusedLocation.class, ShadowGooglePlayLocation.Geofencing.class})
public class GeofenceJobTest extends JobTest {

    @Test
    public void nearbyStoresBecomeGeofencesAndEnteringOneIsInStore() throws Exception {
        Location downtown = new Location("fused");
        downtown.setLatitude(44.9778);
        downtown.setLongitude(-93.265);
        // Set before the home opens, so the location request the home makes is answered with
        // downtown.
        ShadowGooglePlayLocation.lastLocation = downtown;
        // Granted before the home opens, since the job is scheduled only with location allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        JobSupport.openRegistryHome(app);

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job the home scheduled is looked up under id 1; getPendingJob returns null if
        // nothing was scheduled under it, and the next line then fails.
        JobInfo job = scheduler.getPendingJob(1);
        assertEquals(GeofenceUpdateService.class.getName(), job.getService().getClassName());
        GeofenceUpdateService service = Robolectric.buildService(GeofenceUpdateService.class).create().get();
        // A JobService returning true from onStartJob says its work goes on in the background;
        // settling lets that work reach the geofencing client.
        assertTrue(service.onStartJob(jobParameters(job.getId(), job.getExtras())));
        StartCommand.settle();

        List<String> ids = new ArrayList<>();
        for (Geofence geofence : ShadowGooglePlayLocation.requests.get(0).getGeofences()) {
            ids.add(geofence.getRequestId());
        }
        // Two store ids in the order they were registered, then the umbrella geofence.
        assertEquals("[1375, 2088, _umbrella]", ids.toString());
        assertEquals(2, LocusManager.INSTANCE.getLocusStorage().getConfiguredVersion());

        // The device fires the registered intent when it is inside the downtown store's geofence.
        PendingIntent fired = ShadowGooglePlayLocation.intents.get(0);
        // The intent passed to send fills in extras on the PendingIntent's intent, as the platform
        // would on a transition.
        fired.send(app, 0, geofenceEvent(ShadowGooglePlayLocation.requests.get(0).getGeofences().get(0), downtown));
        StartCommand.settle();

        StoreStatusProvider stores = storeStatus();
        assertTrue(stores.isInStore());
        assertEquals("Minneapolis Downtown", stores.getStoreInfo().getStoreName());
    }

    /** The parameters the system hands a job: made through JobParameters' hidden constructor. */
    private static JobParameters jobParameters(int id, PersistableBundle extras) throws Exception {
        // Starts from any declared constructor and keeps the one with the most parameters.
        Constructor<?> made = JobParameters.class.getDeclaredConstructors()[0];
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterCount() > made.getParameterCount()) made = c;
        }
        Class<?>[] types = made.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Arguments go by type only: every int gets the id, every boolean false, the bundle
            // the job's extras, anything else null; an (int, PersistableBundle, IBinder, boolean)
            // constructor would get (1, extras, null, false).
            args[i] = types[i] == int.class ? (Object) id : types[i] == boolean.class ? (Object) false
                    : types[i] == PersistableBundle.class ? extras : null;
        }
        // The constructor is hidden, so reflection must make it accessible before newInstance.
        made.setAccessible(true);
        return (JobParameters) made.newInstance(args);
    }

    // Builds the intent a geofence transition delivers: ENTER as the transition, a one-element
    // geofence list, and the triggering location.
    private static Intent geofenceEvent(Geofence geofence, Location location) {
        ArrayList<byte[]> geofences = new ArrayList<>();
        // The list extra holds byte arrays, so the geofence is serialized as a SafeParcelable
        // rather than put in as it is.
        geofences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) geofence));
        return new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
    }

    /** The in-store status the app's screens read (the component's store status provider). */
    private StoreStatusProvider storeStatus() throws Exception {
        Object component = ((RegistryApplication) app).getRegistryAppComponent();
        // "dataProvider" is a private field of the component holding a javax.inject Provider; its
        // get() returns the StoreStatusProvider the screens read.
        Field provider = component.getClass().getDeclaredField("dataProvider");
        provider.setAccessible(true);
        return (StoreStatusProvider) ((Provider<?>) provider.get(component)).get();
    }
}
