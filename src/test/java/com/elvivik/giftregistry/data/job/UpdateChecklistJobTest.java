/*
 * Runs an UpdateChecklistJob through a real job queue against a local MockWebServer whose first
 * answer never comes. This shows that the queue retries after a network error and that the job
 * then reports success once. The job reaches the server through a RegistryServiceImpl built on
 * Retrofit and reports on a JobEventBus whose events the test collects. A latch lets the test
 * thread wait for the success event, which is posted from the queue's own threads.
 */
package com.elvivik.giftregistry.data.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.elvivik.giftregistry.data.job.events.ChecklistUpdateEvent;
import com.elvivik.giftregistry.data.job.events.ChecklistUpdateSuccessEvent;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.gram.api.egifter.EGifterGroupGiftsApi;
import com.elvivik.gram.api.grws.GrwsApi;
import com.elvivik.gram.api.grws.request.EditChecklistRequest;
import com.elvivik.gram.model.checklist.EditChecklist;
import com.elvivik.gram.repository.RegistryServiceImpl;
import com.elvivik.gram.service.ExternalItemsManager;
import com.elvivik.gram.service.GrwsRepository;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** A queued job whose request fails on the network is run again by the job queue and then succeeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateChecklistJobTest {

    private final MockWebServer server = new MockWebServer();
    private JobManager jobManager;

    @After
    public void tearDown() throws Exception {
        // The manager is null when the test failed before building it; otherwise it is stopped
        // before the server shuts down.
        if (jobManager != null) jobManager.stop();
        server.shutdown();
    }

    @Test
    public void networkErrorIsRetriedAndThenSucceeds() throws Exception {
        // MockWebServer answers requests in the order the responses were queued. NO_RESPONSE holds
        // the first request open without replying, so with the one-second read timeout below that
        // call fails with a timeout. The second request then gets the JSON body.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setBody("{\"checklist_id\":\"C-1\",\"checked\":true,\"registry_id\":\"R-1\"}"));
        server.start();

        // The first request gets no answer: the read times out, a network error.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .client(new OkHttpClient.Builder().readTimeout(1, TimeUnit.SECONDS).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Any call on this proxy throws an UnsupportedOperationException naming the method, so a
        // call on this path would not go unnoticed.
        ExternalItemsManager externalItems = (ExternalItemsManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ExternalItemsManager.class},
                (proxy, method, args) -> { throw new UnsupportedOperationException(method.getName()); });
        GrwsRepository registryManager = new RegistryServiceImpl(new Gson(), retrofit.create(GrwsApi.class),
                retrofit.create(EGifterGroupGiftsApi.class), externalItems);

        JobEventBus bus = new JobEventBus();
        // A copy-on-write list is used because the subscriber may add events from the queue's
        // thread while the test thread later reads them.
        List<ChecklistUpdateEvent> events = new CopyOnWriteArrayList<>();
        CountDownLatch succeeded = new CountDownLatch(1);
        bus.getChecklistUpdateEvents().subscribe(event -> {
            events.add(event);
            if (event instanceof ChecklistUpdateSuccessEvent) succeeded.countDown();
        });

        jobManager = new JobManager(new Configuration.Builder(RuntimeEnvironment.getApplication())
                .injector(job -> {
                    // The cast assumes every job the queue hands over is an UpdateChecklistJob;
                    // the injector gives it the repository and the bus.
                    CleanupJobInjector.injectHandle((UpdateChecklistJob) job, registryManager);
                    CleanupJobInjector.injectConfig((UpdateChecklistJob) job, bus);
                })
                .build());
        jobManager.addJobInBackground(new UpdateChecklistJob("C-1", new EditChecklistRequest(true, "R-1")));

        // Twenty seconds leaves room for the one-second timeout plus the queue's retry before the
        // latch gives up.
        assertTrue("the job did not succeed", succeeded.await(20, TimeUnit.SECONDS));
        // Sent twice: the network error never became a failure event, the second run succeeded.
        assertEquals(2, server.getRequestCount());
        assertEquals(1, events.size());
        // The expected EditChecklist carries registry R-1, checked true and checklist C-1, the
        // same values as the request and the second response body.
        assertEquals(new EditChecklist("R-1", true, "C-1"), ((ChecklistUpdateSuccessEvent) events.get(0)).getEditChecklist());
    }
}
