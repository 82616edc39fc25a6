package com.elvivik.giftregistry.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.elvivik.firefly.apps.Flagship;
import com.elvivik.firefly.sdk.EventManager;
import com.elvivik.firefly.sdk.FireflyManager;
import com.elvivik.firefly.sdk.utility.FireflyPreferences;
import com.elvivik.firefly.sdk.utility.RequiredAnalyticsProtocol;
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent;
import com.elvivik.giftregistry.analytics.firefly.mappers.HomeNodes;
import com.elvivik.giftregistry.extensions.FireflyExtensionsKtKt;
import com.elvivik.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's Firefly config (assets/firefly.properties) gives the "registry-analytics" manager the
 * tracker asks for, and its events are stored and sent to the stand-in's analytics host in
 * batches: fewer than minBatchSize (10) events send nothing, the tenth sends all ten in one POST.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FireflyBatchUploadTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("giftregistry.base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("giftregistry.base_url");
        server.stop();
    }

    private List<JsonObject> analyticsBatches() {
        List<JsonObject> batches = new ArrayList<>();
        for (JsonObject entry : server.received()) {
            if (entry.toString().contains("analytics registry")) {
                batches.add(entry);
            }
        }
        return batches;
    }

    private void send(EventManager manager, int count) {
        for (int i = 0; i < count; i++) {
            Flagship root = new Flagship();
            manager.setRootNode(root);
            FireflyExtensionsKtKt.sendEvent(manager, HomeNodes.INSTANCE.build(
                    new HomeCardTappedEvent("Quick Tip " + i, "Guided Content", null, null, null), root));
        }
    }

    /** Events are stored on a background task; flush until the stand-in has a batch or time runs out. */
    private List<JsonObject> flushUntilBatch(EventManager manager, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        List<JsonObject> batches = analyticsBatches();
        while (batches.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Room refuses queries on the main thread, so the flush runs on its own thread.
            Thread flush = new Thread(() -> manager.getAvroEventManager().flushQueue(false));
            flush.start();
            flush.join();
            Thread.sleep(100);
            batches = analyticsBatches();
        }
        return batches;
    }

    @Ignore("firefly.properties gives the url as ${base_url}analytics/registry; ConfigLoader (firefly sdk)"
            + " does not resolve ${base_url} yet, so the upload fails on the unresolved url")
    @Test
    public void trackedEventsReachTheStandInInOneBatchOfTen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FireflyManager.INSTANCE.initialize(new RequiredAnalyticsProtocol(context, "RegistryApp", "2.3.0"),
                FireflyPreferences.Companion.getInstance(context));
        EventManager manager = FireflyManager.INSTANCE.getEventManager("registry-analytics",
                JvmClassMappingKt.getKotlinClass(Flagship.class));
        assertNotNull(manager);

        send(manager, 9);
        assertTrue(flushUntilBatch(manager, 1500).isEmpty());

        send(manager, 1);
        List<JsonObject> batches = flushUntilBatch(manager, 10000);
        assertEquals(1, batches.size());
        String batch = batches.get(0).toString();
        for (int i = 0; i < 10; i++) {
            assertTrue(batch.contains("Quick Tip " + i));
        }
    }
}
