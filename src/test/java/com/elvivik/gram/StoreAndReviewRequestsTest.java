/*
 * Drives StoreLocationRepository and ReviewsRepository against a MockWebServer. It checks the
 * recorded request paths for the query parameters each call sends, then how the answers are read.
 * Responses are enqueued and served one per request in order, and takeRequest returns requests in
 * that same order, so each path assertion belongs to the call just before it.
 */
package com.elvivik.gram;

import com.elvivik.gram.api.redsky.RedSkyApi;
import com.elvivik.gram.api.reviews.ReviewsApi;
import com.elvivik.gram.error.location.LocationException;
import com.elvivik.gram.error.markers.CompanionMarker;
import com.elvivik.gram.model.location.StoreInfo;
import com.elvivik.gram.model.reviews.ProductReviewsPage;
import com.elvivik.gram.model.reviews.ReviewsSortOption;
import com.elvivik.gram.repository.ReviewsRepository;
import com.elvivik.gram.repository.StoreLocationRepository;
import com.elvivik.gram.result.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Store and review requests put their range, limit and offset in the right query parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreAndReviewRequestsTest {

    /**
     * Holds one store, ID 1375 named Uptown, in the nested Locations.Location shape that the store
     * search reads.
     */
    static final String STORES = "{\"Locations\":{\"Location\":[{\"ID\":\"1375\",\"Name\":\"Uptown\",\"Address\":{"
            + "\"Latitude\":44.9,\"Longitude\":-93.3,\"AddressLine1\":\"1 Main St\",\"City\":\"Minneapolis\",\"County\":\"Hennepin\","
            + "\"Subdivision\":\"MN\",\"PostalCode\":\"55401\",\"FormattedAddress\":\"1 Main St, Minneapolis\"}}]}}";

    private final MockWebServer server = new MockWebServer();
    private StoreLocationRepository stores;
    private ReviewsRepository reviews;

    @Before
    public void setUp() throws Exception {
        server.start();
        Retrofit retrofit = GramTestServer.retrofit(server);
        stores = new StoreLocationRepository(retrofit.create(RedSkyApi.class));
        reviews = new ReviewsRepository(retrofit.create(ReviewsApi.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void nearbyStoresSendRadiusAsRange() throws Exception {
        server.enqueue(new MockResponse().setBody(STORES));
        Result<List<StoreInfo>, LocationException> nearby = stores.searchStores("55401", 25).blockingGet();
        // searchStores puts the postal code 55401 in the path and the radius 25 in range.
        assertEquals("/v2/stores/nearby/55401?range=25", server.takeRequest().getPath());
        StoreInfo store = nearby.getModel().get(0);
        assertEquals("1375", store.getStoreId().getRawStoreId());
        assertEquals("Uptown", store.getStoreName());
        assertEquals("MN", store.getAddress().getState());

        server.enqueue(new MockResponse().setBody(STORES));
        stores.searchStoresWithLimit("55401", 25, 3).blockingGet();
        // The whole path is compared, so it fixes limit=3 ahead of range=25 as well as both
        // values.
        assertEquals("/v2/stores/nearby/55401?limit=3&range=25", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setResponseCode(503));
        // A 503 answer gives an error result whose status code is that HTTP code.
        assertEquals(503, stores.searchStores("55401", 25).blockingGet().getError().getStatusCode());
    }

    @Test
    public void reviewsPageSendsOffsetAndLimit() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"hasErrors\":false,\"offset\":10,\"totalResults\":42,\"limit\":5,"
                + "\"result\":[{\"UserNickname\":\"kim\",\"Title\":\"Nice\",\"ReviewText\":\"ok\","
                + "\"SubmissionTime\":\"2019-01-02T10:00:00Z\",\"Rating\":4}]}"));

        // The arguments are product id, offset 10, limit 5 and sort; the path below shows which
        // query parameter each one fills.
        Result<ProductReviewsPage, CompanionMarker> page =
                reviews.getReviews("T1", 10, 5, ReviewsSortOption.MOST_RECENT, null).blockingGet();

        // MOST_RECENT goes out as sort=time_desc.
        assertEquals("/groot-domain-api/v1/reviews/T1?limit=5&offset=10&sort=time_desc", server.takeRequest().getPath());
        // Offset 10 and total 42 are read back from the response body, not taken from the request.
        assertEquals(10, page.getModel().getPageData().getOffset());
        assertEquals(42, page.getModel().getPageData().getTotalResults());
        assertEquals(4, page.getModel().getReviews().get(0).getRating());

        // hasErrors true turns an HTTP 200 answer into an error result. This call passes a null
        // sort, and its path is not checked.
        server.enqueue(new MockResponse().setBody("{\"hasErrors\":true,\"offset\":0,\"totalResults\":0,\"limit\":5,\"result\":[]}"));
        assertTrue(reviews.getReviews("T1", 0, 5, null, null).blockingGet().isError());
    }
}
