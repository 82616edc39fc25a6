/*
 * Connects ProductRepository to a MockWebServer with an EventHandler that records events. It
 * checks that a search puts its term, facets, sort, store and paging into the request, and that
 * the response becomes page info, products, facet groups and sort options without raising an
 * event. The result must also survive a Parcel round trip. Failure statuses must map to
 * ProductException.
 */
package com.elvivik.gram;

import com.elvivik.giftregistry.event.EventData;
import com.elvivik.giftregistry.event.EventHandler;
import com.elvivik.gram.api.redsky.RedSkyApi;
import com.elvivik.gram.error.redsky.ProductException;
import com.elvivik.gram.model.common.StoreId;
import com.elvivik.gram.model.pagination.RequestPageData;
import com.elvivik.gram.model.product.ProductSearchResultWrapper;
import com.elvivik.gram.model.product.SearchQuery;
import com.elvivik.gram.repository.ProductRepository;
import com.elvivik.gram.result.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A paged product search is requested from its filters and page data, and its page info mapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductSearchRequestTest {

    /**
     * The response holds one product, three facet entries under two labels (one with a null
     * count), null refineCategories and the paging numbers asserted below.
     */
    static final String RESULT = "{\"products\":[{\"tcin\":\"T1\",\"title\":\"Lamp\",\"isSellable\":true,"
            + "\"onlineInfo\":{\"priceType\":\"SINGLE\",\"price\":{\"currentPrice\":\"12.50\",\"currentPriceText\":\"$12.50\"},"
            + "\"availabilityCode\":\"IN_STOCK\"}}],"
            + "\"facetView\":[{\"Entry\":["
            + "{\"label\":\"Color\",\"count\":\"4\",\"entryValue\":\"Red\",\"ExtendedData\":[{\"key\":\"endecaId\",\"value\":\"e1\"}]},"
            + "{\"label\":\"Color\",\"count\":null,\"entryValue\":\"Blue\",\"ExtendedData\":[]},"
            + "{\"label\":\"Brand\",\"count\":\"1\",\"entryValue\":\"Acme\",\"ExtendedData\":[]}]}],"
            + "\"refineCategories\":null,\"totalPages\":5,\"recordSetCount\":24,\"recordSetStartNumber\":25,"
            + "\"recordSetTotal\":110,\"recordSetComplete\":false,\"sortOptions\":{\"relevance\":\"Relevance\"}}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds every event the repository sends; a successful search must send none.
     */
    private final List<EventData> events = new ArrayList<>();
    private ProductRepository repository;

    @Before
    public void setUp() throws Exception {
        server.start();
        repository = new ProductRepository(GramTestServer.retrofit(server).create(RedSkyApi.class), new EventHandler() {
            @Override
            public void handle(EventData event) {
                events.add(event);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchRequestCarriesFiltersAndPage() throws Exception {
        server.enqueue(new MockResponse().setBody(RESULT));

        Result<ProductSearchResultWrapper, ProductException> result = repository.searchProducts(
                new SearchQuery("desk lamp", "color:red", "price_low", null, null),
                new StoreId("1375"),
                new RequestPageData(24, 2, 100)).blockingGet();

        HttpUrl url = server.takeRequest().getRequestUrl();
        // The store id is placed in the path, not in the query.
        assertEquals("/v1/registries/list/1375", url.encodedPath());
        // kwr is always sent as "y" in this request.
        assertEquals("y", url.queryParameter("kwr"));
        assertEquals("desk lamp", url.queryParameter("searchTerm"));
        assertEquals("2", url.queryParameter("pageNumber"));
        assertEquals("24", url.queryParameter("pageSize"));
        assertEquals("100", url.queryParameter("limit"));
        assertEquals("color:red", url.queryParameter("facets"));
        assertEquals("price_low", url.queryParameter("sortBy"));
        // unset filters are left out of the request
        assertFalse(url.queryParameterNames().contains("endecaId"));
        assertFalse(url.queryParameterNames().contains("categoryId"));

        assertFalse(result.isError());
        ProductSearchResultWrapper page = result.getModel();
        // Page info is mapped from totalPages, recordSetCount, recordSetStartNumber,
        // recordSetTotal and recordSetComplete. Page 2 with size 24 starts at record (2 - 1) * 24
        // + 1 = 25, which matches the start number.
        assertEquals(5, page.getPageInfo().getTotalPages());
        assertEquals(24, page.getPageInfo().getPageSize());
        assertEquals(25, page.getPageInfo().getPageStart());
        assertEquals(110, page.getPageInfo().getTotalSize());
        // recordSetComplete being false means this is not the last page.
        assertFalse(page.getPageInfo().getLastPage());
        assertEquals("T1", page.getProducts().get(0).getTcin());
        // facet entries group by label, in first-seen order
        assertEquals(2, page.getFacetGroups().size());
        // Color comes first because it is the first label seen; it holds Red and then Blue.
        assertEquals("Color", page.getFacetGroups().get(0).getLabel());
        assertEquals("Red", page.getFacetGroups().get(0).getFacets().get(0).getLabel());
        // The facet id comes from the ExtendedData entry whose key is endecaId.
        assertEquals("e1", page.getFacetGroups().get(0).getFacets().get(0).getId());
        // A null count stays null instead of becoming zero.
        assertNull(page.getFacetGroups().get(0).getFacets().get(1).getCount());
        // Null refineCategories becomes an empty list.
        assertTrue(page.getRefineCategories().isEmpty());
        // Each value in the sortOptions map becomes an option label.
        assertEquals("Relevance", page.getSortOptions().get(0).getLabel());
        assertTrue(events.isEmpty());

        android.os.Parcel parcel = android.os.Parcel.obtain();
        page.writeToParcel(parcel, 0);
        // The parcel is rewound to the start before reading, or reading would begin at the end of
        // the written data.
        parcel.setDataPosition(0);
        // The round trip passes only if the restored wrapper equals the original.
        assertEquals(page, ProductSearchResultWrapper.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void searchFailuresMapToProductException() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        Result<ProductSearchResultWrapper, ProductException> notFound = repository.searchProducts(
                new SearchQuery("x", null, null, null, null), new StoreId("1"), new RequestPageData(24, 1, 100)).blockingGet();
        // A 404 with no body maps to the "Product Not Found" error text.
        assertEquals("Product Not Found", notFound.getError().getError());

        server.enqueue(new MockResponse().setResponseCode(204));
        Result<ProductSearchResultWrapper, ProductException> empty = repository.searchProducts(
                new SearchQuery("x", null, null, null, null), new StoreId("1"), new RequestPageData(24, 1, 100)).blockingGet();
        // A 204 with no content is reported as an error, not as an empty page.
        assertTrue(empty.isError());
    }
}
