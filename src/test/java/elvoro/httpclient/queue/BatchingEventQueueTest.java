/*
 * Runs BatchingEventQueue against a MockWebServer and an in-memory Room FireflyDatabase, and
 * checks both by querying the event DAO directly. In one test, the first event stays stored and
 * unsent. The second reaches the batch size of two and is posted as one JSON body, after which no
 * rows remain for the URL. In the other, a batch the server answers with 500 leaves both rows
 * stored with status ERROR and that code.
 */
package elvoro.httpclient.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import elvoro.httpclient.queue.persistence.EventRecord;
import elvoro.httpclient.queue.persistence.EventStatus;
import elvoro.httpclient.queue.persistence.FireflyDatabase;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Analytics events are stored in the Room event table, sent as one batch once the batch size is
 * reached, and removed after the server accepts them; a refused batch stays stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatchingEventQueueTest {

    private MockWebServer server;
    private FireflyDatabase db;
    private BatchingEventQueue queue;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // This is the queue's target URL; the DAO queries below filter by it, so rows are found
        // only under this exact string.
        url = server.url("/analytics").toString();
        // allowMainThreadQueries lets the test run DAO queries directly on the thread Robolectric
        // uses as main, where Room would otherwise reject them.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FireflyDatabase.class)
                .allowMainThreadQueries().build();
        // The schema id "7" is read back as Integer 7 from each row and sent as schema_id, and the
        // x-api-key header goes out with the post. The first test relies on 2 being the batch
        // size.
        queue = new BatchingEventQueue("7", "application/json", Collections.singletonMap("x-api-key", "key-1"),
                url, db, 2, 10, 100);
    }

    @After
    public void tearDown() throws Exception {
        db.close();
        server.shutdown();
    }

    private static JsonObject event(String name) {
        JsonObject json = new JsonObject();
        json.addProperty("name", name);
        return json;
    }

    @Test
    public void batchIsStoredUploadedAndDeletedAfterSuccess() throws Exception {
        // There is a single 200 answer, so only one post is expected.
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));

        queue.enqueue(event("first"));
        queue.flushIfReady();
        // Below the batch size: stored, nothing sent.
        assertEquals(1, db.eventDao().countByUrl(url));
        assertEquals(0, server.getRequestCount());
        List<EventRecord> stored = db.eventDao().getByUrlAndStatus(url, EventStatus.UNSENT, 10);
        assertEquals(Integer.valueOf(7), stored.get(0).getSchemaId());
        assertEquals("first", new JsonParser().parse(stored.get(0).getEventData()).getAsJsonObject().get("name").getAsString());

        queue.enqueue(event("second"));
        queue.flushIfReady();

        // Waits at most five seconds; if no request arrives, takeRequest returns null and the next
        // line fails instead of the test hanging.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("key-1", request.getHeader("x-api-key"));
        JsonObject body = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("7", body.get("schema_id").getAsString());
        assertEquals(2, body.getAsJsonArray("records").size());
        // The records keep the order in which the events were enqueued.
        assertEquals("first", body.getAsJsonArray("records").get(0).getAsJsonObject().get("name").getAsString());

        // Accepted: the rows are gone.
        assertTrue(db.eventDao().getByUrlAndStatus(url, EventStatus.UNSENT, 10).isEmpty());
        assertTrue(db.eventDao().getByUrlAndStatus(url, EventStatus.SENDING, 10).isEmpty());
        assertEquals(0, db.eventDao().countByUrl(url));
    }

    @Test
    public void refusedBatchStaysStoredWithItsStatusCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        queue.enqueue(event("a"));
        queue.enqueue(event("b"));
        // Sends directly with an empty map instead of going through flushIfReady; the single 500
        // answer serves this send.
        queue.sendBatches(new java.util.HashMap<Integer, java.util.ArrayList<EventRecord>>());

        assertEquals(1, server.getRequestCount());
        List<EventRecord> failed = db.eventDao().getByUrlAndStatus(url, EventStatus.ERROR, 10);
        assertEquals(2, failed.size());
        // Both rows move to ERROR and keep the server's status code of 500.
        assertEquals(Integer.valueOf(500), failed.get(0).getResponseCode());
    }
}
