/*
 * Runs RegistryServiceImpl.getRegistryDetail against a MockWebServer that answers three paths: the
 * registry with its items, its group gifts, and the external items service. It checks how the
 * three answers are merged into one RegistryDetail. The dispatcher reads the three response fields
 * each time a request arrives, so a test that replaces one of them before calling the service
 * changes only that answer. The tests cover the full join, a Parcel round trip of the joined
 * detail, side services that fail without failing the detail, and a failing registry call that
 * becomes an auth error.
 */
package com.elvivik.gram;

import com.elvivik.gram.api.egifter.EGifterGroupGiftsApi;
import com.elvivik.gram.api.externalitems.ExternalItemsApi;
import com.elvivik.gram.api.grws.GrwsApi;
import com.elvivik.gram.error.grws.GrwsException;
import com.elvivik.gram.model.externalitem.ExternalItem;
import com.elvivik.gram.model.externalitem.HoneyfundType;
import com.elvivik.gram.model.grws.RegistryDetail;
import com.elvivik.gram.model.grws.RegistryItem;
import com.elvivik.gram.repository.ExternalItemsRepositoryImpl;
import com.elvivik.gram.repository.RegistryServiceImpl;
import com.elvivik.gram.result.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The registry detail joins the registry's items, its external items and its group gifts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistryDetailJoinTest {

    /**
     * The registry answer holds store items with sequence ids 1 and 2 and one registry-level
     * external item with sequence id 3. Its recipients are listed co-registrant first, and it
     * carries totals of 5 requested store items and 2 requested external ones for the join to add
     * up.
     */
    static final String REGISTRY = "{\"registries\":{"
            + "\"registry_id\":\"R1\",\"registry_type\":\"WEDDING\",\"registry_status\":\"ACTIVE\","
            + "\"registry_created_date\":\"2019-01-01T10:00:00\","
            + "\"registry_information\":{\"alternate_registry_id\":\"A1\",\"visibility_settings\":\"LISTED\","
            + "\"registry_message\":null,\"registry_occasion_code\":null,\"occasion_other_name\":null,\"custom_url\":null},"
            + "\"event_information\":{\"event_date\":\"2019-06-01\",\"event_city\":\"Minneapolis\",\"state\":\"MN\",\"country\":\"US\"},"
            + "\"response_code\":\"0\","
            + "\"recipient_information_list\":["
            + "{\"recipient_id\":\"2\",\"first_name\":\"Bo\",\"last_name\":\"B\",\"recipient_type\":\"CO_REG\",\"role\":\"PARTNER\"},"
            + "{\"recipient_id\":\"1\",\"first_name\":\"Al\",\"last_name\":\"A\",\"recipient_type\":\"PRIMARY_REG\",\"role\":\"PARTNER\"}],"
            + "\"item_count\":3,\"tgt_total_requested_quantity\":5,\"tgt_total_purchased_quantity\":1,\"tgt_total_most_wanted_quantity\":1,"
            + "\"image_info\":[],"
            + "\"items\":["
            + item(1) + "," + item(2)
            + "],"
            + "\"source_information\":{\"store_id\":\"1\",\"created_channel\":\"APP\",\"created_sub_channel\":\"ANDROID\","
            + "\"user_id\":null,\"channel_description\":\"app\",\"sub_channel_description\":\"android\"},"
            + "\"external_items\":[{\"item_sequence_id\":3,\"product_image_url\":\"http://img/3\",\"product_description\":null,"
            + "\"product_added_from_retailer\":\"Shop\",\"item_added_date\":\"2019-01-03T10:00:00Z\",\"item_note\":null,"
            + "\"requested_quantity\":\"2\",\"purchased_quantity\":\"0\",\"returned_quantity\":null,\"returnable_quantity\":null,"
            + "\"most_wanted_flag\":false,\"product_category\":\"2100010\",\"product_color\":\"red\",\"product_size\":\"M\",\"product_url\":\"http://shop/3\"}],"
            + "\"ext_total_requested_quantity\":2"
            + "}}";

    /**
     * Builds one store item whose tcin, sequence id and image URL all carry [seq]. Its store price
     * "x" is not a number, so the join has to leave that price empty rather than fail.
     */
    static String item(int seq) {
        return "{\"item_sequence_id\":" + seq + ",\"tcin\":\"T" + seq + "\",\"dpci\":null,"
                + "\"requested_quantity\":\"2\",\"purchased_quantity\":\"1\",\"returned_quantity\":null,\"returnable_quantity\":null,"
                + "\"most_wanted_flag\":false,\"item_note\":null,\"is_prefilled\":false,\"item_added_date\":\"2019-01-02 10:00:00\","
                + "\"item_attributes\":[{\"price\":{\"online_current_price\":\"9.99\",\"online_offer_formatted_price\":\"$9.99\","
                + "\"store_current_price\":\"x\",\"store_offer_formatted_price\":null},"
                + "\"images\":{\"external_primary\":[],\"internal_primary\":[\"http://img/" + seq + "\"]},"
                + "\"taxonomy\":{\"hierarchy_type\":\"Registry\",\"hierarchy\":{\"description\":\"kitchen\"}}}]}";
    }

    /**
     * Only RegistrySequenceId "2" ties this group gift to a store item, because ProductItemId "P2"
     * equals no tcin. So item 2, and not item 1, is expected to carry it.
     */
    static final String GROUP_GIFTS = "[{\"ProductItemId\":\"P2\",\"RegistrySequenceId\":\"2\",\"TotalCollected\":12.5,\"PercentComplete\":40}]";

    /**
     * The second entry's item_type "unknown" is expected to be dropped, leaving only the honeyfund
     * with sequence id 7 and item_id "2".
     */
    static final String EXTERNAL_ITEMS = "[{\"item_sequence_id\":7,\"item_id\":\"2\",\"most_wanted_flag\":true,"
            + "\"visibility_indicator\":true,\"item_note\":\"trip\",\"item_type\":\"honeyfund\",\"item_url\":\"http://fund\"},"
            + "{\"item_sequence_id\":8,\"item_id\":\"x\",\"most_wanted_flag\":false,"
            + "\"visibility_indicator\":true,\"item_note\":null,\"item_type\":\"unknown\",\"item_url\":null}]";

    private final MockWebServer server = new MockWebServer();
    private RegistryServiceImpl registryService;

    /**
     * These are not final: a test swaps them before calling the service, and the dispatcher reads
     * them per request. JUnit builds a new instance for each test, so these initializers restore
     * the normal answers for the next one.
     */
    private MockResponse registryResponse = new MockResponse().setBody(REGISTRY);
    private MockResponse groupGiftsResponse = new MockResponse().setBody(GROUP_GIFTS);
    private MockResponse externalItemsResponse = new MockResponse().setBody(EXTERNAL_ITEMS);

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Matched by prefix, so query parameters added after this path still match; the
                // other two paths must match exactly, query string included.
                if (path.startsWith("/registries/v1/R1/registry_items")) return registryResponse;
                if (path.equals("/Registries/R1/GroupGifts")) return groupGiftsResponse;
                if (path.equals("/external_registry_items/v1?registry_id=R1")) return externalItemsResponse;
                // Any other path gets 404, so a request the join was not expected to make is
                // refused instead of answered.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // All three Retrofit APIs come from this one instance, so they share the server's base URL
        // and the dispatcher tells them apart by path alone.
        Retrofit retrofit = GramTestServer.retrofit(server);
        registryService = new RegistryServiceImpl(GramTestServer.GSON,
                retrofit.create(GrwsApi.class),
                retrofit.create(EGifterGroupGiftsApi.class),
                new ExternalItemsRepositoryImpl(retrofit.create(ExternalItemsApi.class)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void detailJoinsItemsExternalItemsAndGroupGifts() {
        // blockingGet waits for the Single to emit, so the assertions below see the finished join.
        Result<RegistryDetail, GrwsException> result = registryService.getRegistryDetail("R1").blockingGet();

        assertFalse(result.isError());
        RegistryDetail detail = result.getModel();
        // store items first, then the registry's own external items
        assertEquals(3, detail.getItems().size());
        RegistryItem first = detail.getItems().get(0);
        RegistryItem second = detail.getItems().get(1);
        RegistryItem external = detail.getItems().get(2);
        assertEquals(1, first.getItemSequenceId());
        assertNull(first.getEGifterItem());
        assertEquals("T2", second.getTcin());
        // 40 is the PercentComplete of the group gift whose RegistrySequenceId is "2".
        assertEquals(40, second.getEGifterItem().getPercentComplete());
        assertEquals(Double.valueOf(9.99), second.getOnlineCurrentPrice());
        assertEquals("$9.99", second.getOnlinePrice());
        // The store price "x" cannot be read as a number and becomes null, while the online price
        // "9.99" parses to 9.99.
        assertNull(second.getStoreCurrentPrice());
        assertEquals("http://img/2", second.getImageUrl());
        assertEquals("kitchen", second.getCategory());
        assertTrue(external.isExternalItem());
        assertEquals(3, external.getItemSequenceId());
        // The text "baby" appears nowhere in the response, so this expected category has to come
        // from the code under test, which works it out from the external item's product_category.
        assertEquals("baby", external.getCategory());
        assertEquals("http://shop/3", external.getExternalItemUrl());
        // the external items service: the unknown type is dropped, the honeyfund kept
        assertEquals(1, detail.getExternalItems().size());
        ExternalItem.Honeyfund fund = (ExternalItem.Honeyfund) detail.getExternalItems().get(0);
        assertEquals(7, fund.getItemSequenceId());
        assertEquals(HoneyfundType.TRAVEL, fund.getType());
        // totals add store and external counts; registrants sorted primary first
        assertEquals(7, detail.getTotalRequestedQty());
        assertEquals(8, detail.getTotalItemCount());
        // Al is the PRIMARY_REG recipient but is listed second in the response, so this checks the
        // sort and not the response order.
        assertEquals("Al", detail.getRegistrants().get(0).getFirstName());
        // The response's visibility_settings is "LISTED".
        assertEquals(true, detail.getVisible());
    }

    @Test
    public void joinedDetailSurvivesAParcel() {
        RegistryDetail detail = registryService.getRegistryDetail("R1").blockingGet().getModel();

        android.os.Parcel parcel = android.os.Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        // writeToParcel leaves the position after the written data; rewinding to 0 lets
        // createFromParcel read from the start.
        parcel.setDataPosition(0);
        RegistryDetail restored = RegistryDetail.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The round trip is judged by RegistryDetail.equals, so it is checked only as far as
        // equals compares fields.
        assertEquals(detail, restored);
    }

    @Test
    public void failingGroupGiftsAndExternalItemsLeaveTheDetailWithout() {
        // A 500 and a 503 replace the two side answers for this test only.
        groupGiftsResponse = new MockResponse().setResponseCode(500);
        externalItemsResponse = new MockResponse().setResponseCode(503);

        Result<RegistryDetail, GrwsException> result = registryService.getRegistryDetail("R1").blockingGet();

        // Neither failure fails the detail: the three items stay, item 2 has no group gift, and
        // the external items list is empty rather than null.
        assertFalse(result.isError());
        assertEquals(3, result.getModel().getItems().size());
        assertNull(result.getModel().getItems().get(1).getEGifterItem());
        assertTrue(result.getModel().getExternalItems().isEmpty());
    }

    @Test
    public void failingRegistryFailsTheDetail() {
        // The registry answer is the one whose failure fails the whole detail; a 401 is expected
        // to come back as an auth error.
        registryResponse = new MockResponse().setResponseCode(401);

        Result<RegistryDetail, GrwsException> result = registryService.getRegistryDetail("R1").blockingGet();

        assertTrue(result.isError());
        assertTrue(result.getError().isAuthException());
    }
}
