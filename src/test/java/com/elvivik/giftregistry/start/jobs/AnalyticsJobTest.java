package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.os.Looper;

import com.elvivik.firefly.sdk.service.EventBatchingService;
import com.elvivik.giftregistry.start.StartCommand;
import com.mixpanel.android.mpmetrics.MPConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: what a person does in the app is tracked, and the events reach the analytics host in batches; going to the background sends what is left, and Mixpanel's stored events too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalyticsJobTest extends JobTest {

    private int broadcastsRun;

    @BeforeClass
    public static void analyticsHost() {
        System.setProperty("firefly.registry-analytics.url", server.baseUrl() + "analytics/registry");
    }

    @AfterClass
    public static void forgetAnalyticsHost() {
        System.clearProperty("firefly.registry-analytics.url");
    }

    @Test
    public void eventsReachTheAnalyticsHostInBatches() throws Exception {
        MPConfig mixpanelHosts = MPConfig.getInstance(app);
        mixpanelHosts.setEventsEndpoint(server.baseUrl() + "mixpanel/track");
        mixpanelHosts.setPeopleEndpoint(server.baseUrl() + "mixpanel/engage");
        mixpanelHosts.setDecideEndpoint(server.baseUrl() + "mixpanel/decide");
        createDeclaredProviders();
        String registryId = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        JobSupport.openRegistryHome(app);
        runBatchingJobs();
        // Fewer events than a batch holds: nothing is sent yet.
        assertTrue(batches().toString(), batches().isEmpty());
        // The person leaves the app: its activities pause and stop, and the process goes to the background.
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED}) {
            for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) InstrumentationRegistry.getInstrumentation().callActivityOnPause(shown);
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(shown);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartCommand.settle();
        runBatchingJobs();
        // In the background the stored events go out together, the app launch among them.
        List<JsonObject> batches = batches();
        assertEquals(batches.toString(), 1, batches.size());
        JsonArray records = batches.get(0).getAsJsonObject("body").getAsJsonObject("data").getAsJsonArray("records");
        assertTrue(records.toString(), records.size() > 1 && records.toString().contains("\"eventType\":\"appLaunch\""));
        // Mixpanel's library, too, sends the events it stored when the app goes to the background, as the app named and filled them.
        assertEquals("Registry Android", mixpanelEvent("App Open").get("App Name").getAsString());
        JsonObject home = mixpanelEvent("View Home Screen");
        assertEquals(registryId + " Baby Registrant", home.get("Registry ID").getAsString() + " " + home.get("Registry Type").getAsString() + " " + home.get("Ownership").getAsString());
    }

    @After
    public void forgetMixpanelHosts() {
        MPConfig mixpanelHosts = MPConfig.getInstance(app);
        mixpanelHosts.setMixpanelEventsEndpoint();
        mixpanelHosts.setMixpanelPeopleEndpoint();
        mixpanelHosts.setMixpanelDecideEndpoint();
    }

    /** The properties of the event of that name that reached the Mixpanel host, waiting up to ten seconds for the library's post from its own thread. */
    private JsonObject mixpanelEvent(String name) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (JsonObject entry : server.received()) {
                if (!entry.get("kind").getAsString().equals("mixpanel track")) continue;
                for (JsonElement event : entry.getAsJsonArray("body")) {
                    if (event.getAsJsonObject().get("event").getAsString().equals(name)) return event.getAsJsonObject().getAsJsonObject("properties");
                }
            }
        }
        throw new AssertionError(name + " did not reach the Mixpanel host: " + server.received());
    }

    /** As the system does at the process start (Robolectric does not): the content providers the manifest declares are created. */
    @SuppressWarnings("unchecked")
    private void createDeclaredProviders() throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    private List<JsonObject> batches() {
        List<JsonObject> batches = new ArrayList<>();
        for (JsonObject entry : server.received()) {
            if (entry.get("kind").getAsString().startsWith("analytics registry")) batches.add(entry);
        }
        return batches;
    }

    /** The system's job scheduler runs the batching work the app enqueued for each of its batching broadcasts (under Robolectric it only keeps the job). */
    private void runBatchingJobs() throws Exception {
        List<Intent> work = new ArrayList<>();
        List<Intent> sentSoFar = shadowOf(app).getBroadcastIntents();
        for (Intent sent : sentSoFar.subList(broadcastsRun, sentSoFar.size())) {
            if (sent.getComponent() != null && sent.getComponent().getClassName().endsWith("EventBatchingBroadcastReceiver")) work.add(sent);
        }
        EventBatchingService service = Robolectric.buildService(EventBatchingService.class).create().get();
        Method handle = EventBatchingService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        for (Intent intent : work) {
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, intent);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            worker.start();
            worker.join();
        }
        broadcastsRun = sentSoFar.size();
        StartCommand.settle();
    }
}
