/*
 * Checks that SearchResultsPresenter2 runs the product search again when the FilterStore publishes
 * a new filter and sort set, skips a repeat of the same set, and appends a second page to the
 * first. Every collaborator is a dynamic proxy from fake(). The product repository answers
 * searchProducts through answerSearch, which records the query and page and returns 20 numbered
 * products; every other repository method returns a Single that never emits. The list view records
 * a copy of each product list it is shown, and each step drains the main looper before the checks.
 */
package com.elvivik.giftregistry.ui.search.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elvivik.giftregistry.auth.AuthSession;
import com.elvivik.giftregistry.auth.AuthSessionProvider;
import com.elvivik.giftregistry.data.guest.GuestProvider;
import com.elvivik.giftregistry.data.interactor.GuestAuthManager;
import com.elvivik.giftregistry.data.interactor.ProductRepository;
import com.elvivik.giftregistry.data.interactor.RegistryService;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.registry.RegistryItemManager;
import com.elvivik.giftregistry.data.store.StoreStatusProvider;
import com.elvivik.giftregistry.ui.filter.FilterSortSet;
import com.elvivik.giftregistry.ui.filter.FilterStore;
import com.elvivik.gram.model.pagination.RequestPageData;
import com.elvivik.gram.model.pagination.ResponsePageInfo;
import com.elvivik.gram.model.product.ChannelAvailability;
import com.elvivik.gram.model.product.ItemType;
import com.elvivik.gram.model.product.ProductAvailability;
import com.elvivik.gram.model.product.ProductDetail;
import com.elvivik.gram.model.product.ProductImage;
import com.elvivik.gram.model.product.ProductSearchResultWrapper;
import com.elvivik.gram.model.product.SearchQuery;
import com.elvivik.gram.model.product.SortOption;
import com.elvivik.gram.result.Result;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Rules of the search results screen: a facet or sort choice re-runs the search with it, and a
 * second page of results is appended to the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchResultsRulesTest {

    /**
     * Filled together with pages, one entry per search call, so index i in both lists refers to
     * the same request.
     */
    private final List<SearchQuery> queries = new ArrayList<>();
    private final List<RequestPageData> pages = new ArrayList<>();
    /**
     * Copies of every list passed to showProducts, oldest first.
     */
    private final List<List<ProductDetail>> shownProducts = new ArrayList<>();
    /**
     * Shared by the presenter and the test, which publishes filter sets into it.
     */
    private final FilterStore filterStore = new FilterStore();
    private SearchResultsPresenter2 presenter;

    /** Answers an interface call with the handler's value, or a zero value for primitives. */
    private interface Answer {
        /**
         * Receives only the method name and arguments, so handlers pick their answer by name.
         */
        Object answer(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object value = answer.answer(method.getName(), args);
            // Non-null answers pass through, and null goes back as is for object return types.
            if (value != null || !method.getReturnType().isPrimitive()) return value;
            // For a primitive return with a null answer, gives false to boolean methods and
            // Integer 0 to the rest, which matches methods returning int.
            return method.getReturnType() == boolean.class ? (Object) false : (Object) 0;
        });
    }

    private static ProductDetail product(int n) {
        // Only the tcin, the name and the image address depend on n, so "tcin" + n tells each
        // product's place in the results.
        return new ProductDetail("tcin" + n, null, null, "Product " + n, null, ItemType.STAND_ALONE, null,
                ChannelAvailability.ONLINE_AND_STORES, new ProductImage("https://img/" + n, null), null, null, null,
                null, null, null, null, Collections.emptyList(), null, true, null, null, ProductAvailability.IN_STOCK);
    }

    /** Each search answers one full page of 20 products; page 3 is the last. */
    private Single<Result<ProductSearchResultWrapper, Object>> answerSearch(Object[] args) {
        // args[0] is the query and args[2] the requested page; args[1] is not read.
        queries.add((SearchQuery) args[0]);
        RequestPageData page = (RequestPageData) args[2];
        pages.add(page);
        List<ProductDetail> products = new ArrayList<>();
        // Page 1 yields products 0 to 19 and page 2 yields 20 to 39, so tcin20 is the first
        // product of page 2.
        for (int i = 0; i < 20; i++) products.add(product((page.getPageNumber() - 1) * 20 + i));
        // The third argument grows by 20 per page, 40 for page 2, and the last is true only for
        // page 3.
        ResponsePageInfo info = new ResponsePageInfo(3, 20, page.getPageNumber() * 20, 60, page.getPageNumber() == 3);
        return Single.just(Result.factory.success(new ProductSearchResultWrapper(products, info,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList())));
    }

    @Before
    public void setUp() throws Exception {
        ProductRepository products = fake(ProductRepository.class,
                (m, a) -> m.equals("searchProducts") ? answerSearch(a) : Single.never());
        // authEvents never emits, so the session never signals a change; all other session methods
        // answer null, false or 0.
        AuthSession session = fake(AuthSession.class, (m, a) -> m.equals("authEvents") ? Observable.never() : null);
        // Every call on the provider returns the same session.
        AuthSessionProvider sessions = fake(AuthSessionProvider.class, (m, a) -> session);
        // The guest session is only used when an item is added, which these rules never do.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        // allocateInstance creates the manager without running its constructor, so its fields keep
        // their default values.
        GuestAuthManager guestAuth = (GuestAuthManager) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, GuestAuthManager.class);
        // The same bus goes to the registry store and to the presenter.
        JobEventBus jobs = new JobEventBus();
        presenter = new SearchResultsPresenter2(products,
                new RegistryDetailStore(jobs, new RegistryItemManager()),
                fake(RegistryService.class, (m, a) -> null),
                guestAuth,
                fake(GuestProvider.class, (m, a) -> null),
                fake(StoreStatusProvider.class, (m, a) -> null),
                jobs, filterStore, sessions);
        // The keyword becomes the query text, "lamp" in the first request.
        presenter.setKeyword("lamp");
        presenter.attach(fake(SearchResultsListView.class, (m, a) -> {
            // The list is copied, so later changes the presenter makes to the same list object
            // cannot alter what was recorded.
            if (m.equals("showProducts")) shownProducts.add(new ArrayList<>((List<ProductDetail>) a[0]));
            return null;
        }));
    }

    @Test
    public void facetAndSortChoicesChangeTheNextSearchRequest() {
        presenter.load();
        ShadowLooper.idleMainLooper();
        assertEquals(1, queries.size());
        assertEquals("lamp", queries.get(0).getQuery());
        // The first load, before any filter set is published, sends no facets at all.
        assertNull(queries.get(0).getFacets());
        // With no published set, the sort sent is "relevance".
        assertEquals("relevance", queries.get(0).getSort());

        filterStore.publishFilterSet(new FilterSortSet(new SortOption("relevance", "relevance"),
                new java.util.LinkedHashSet<>(java.util.Arrays.asList("brand_a", "color_red")), null));
        ShadowLooper.idleMainLooper();
        assertEquals(2, queries.size());
        assertEquals("brand_a,color_red", queries.get(1).getFacets());
        // The search started by the new filters begins again at page 1.
        assertEquals(1, pages.get(1).getPageNumber());

        filterStore.publishFilterSet(new FilterSortSet(new SortOption("price_low", "Price: low to high"),
                Collections.singleton("brand_a"), null));
        ShadowLooper.idleMainLooper();
        assertEquals(3, queries.size());
        assertEquals("price_low", queries.get(2).getSort());
        assertEquals("brand_a", queries.get(2).getFacets());

        // Publishing the same set again does not search again.
        filterStore.publishFilterSet(new FilterSortSet(new SortOption("price_low", "Price: low to high"),
                Collections.singleton("brand_a"), null));
        // The set is a new but equal object, and no fourth request follows.
        ShadowLooper.idleMainLooper();
        assertEquals(3, queries.size());
    }

    @Test
    public void secondPageIsAppendedToTheFirst() {
        // A subject lets the test push scroll positions by hand.
        PublishSubject<Integer> scroll = PublishSubject.create();
        presenter.setScrollEvents(scroll);
        presenter.load();
        ShadowLooper.idleMainLooper();
        // The first load shows one page of 20 products.
        assertEquals(20, shownProducts.get(shownProducts.size() - 1).size());

        // Scrolling to within ten rows of the end asks for page 2.
        scroll.onNext(15);
        ShadowLooper.idleMainLooper();
        // Position 15 with 20 rows loaded leaves 5 rows, within ten, so exactly one more request
        // follows, for page 2.
        assertEquals(2, pages.size());
        assertEquals(2, pages.get(1).getPageNumber());
        List<ProductDetail> shown = shownProducts.get(shownProducts.size() - 1);
        // 20 products from page 1 plus 20 from page 2 give 40.
        assertEquals(40, shown.size());
        assertEquals("tcin0", shown.get(0).getTcin());
        // Index 0 holds tcin0 and index 20 holds tcin20, so page 2 follows page 1 in order instead
        // of replacing it.
        assertEquals("tcin20", shown.get(20).getTcin());
    }
}
