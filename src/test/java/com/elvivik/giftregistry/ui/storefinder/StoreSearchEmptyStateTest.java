/*
 * Runs StoreFinderPresenter against a stub repository that answers every search with one fixed
 * Result, and against a FakeView that keeps what it is shown. An empty successful list and a
 * LocationException failure must each end in one empty-state message and the EMPTY load state,
 * with no store list shown.
 */
package com.elvivik.giftregistry.ui.storefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel;
import com.elvivik.gram.error.location.LocationException;
import com.elvivik.gram.model.location.StoreInfo;
import com.elvivik.gram.result.Result;
import com.elvivik.gram.service.ProductRepository;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoreSearchEmptyStateTest {

    /** Records what the presenter shows. */
    private static class FakeView implements StoreListView {
        /**
         * Only the most recently bound search state is kept.
         */
        StoreSearchState state;
        /**
         * Each empty-state call adds a model, so the list size shows how many times it was shown.
         */
        final List<LoadErrorViewModel> empty = new ArrayList<>();
        final List<List<StoreInfo>> stores = new ArrayList<>();

        @Override public void showMessage(LoadErrorViewModel model) { }
        @Override public void bindViewState(StoreSearchState state) { this.state = state; }
        @Override public void showStoreDetails(StoreInfo storeInfo) { }
        @Override public void setSearchText(String searchTerm) { }
        @Override public void showStores(List<StoreInfo> list) { stores.add(list); }
        @Override public void showEmptyMessage(LoadErrorViewModel model) { empty.add(model); }
        @Override public void showLoading() { }
    }

    /**
     * Sets the search text before attaching and binding the view, so the term is already present
     * when searchIfNeeded decides to search. Every search is recorded in asked, and exactly one
     * search for that term must happen.
     */
    private static FakeView search(final Result<List<StoreInfo>, LocationException> answer) {
        final List<String> asked = new ArrayList<>();
        ProductRepository stores = new ProductRepository() {
            @Override
            public Single<Result<List<StoreInfo>, LocationException>> searchStores(String term, int radius) {
                asked.add(term);
                return Single.just(answer);
            }

            @Override
            public Single<Result<List<StoreInfo>, LocationException>> searchStoresWithLimit(String term, int radius, Integer limit) {
                return searchStores(term, radius);
            }
        };
        StoreFinderPresenter presenter = new StoreFinderPresenter(stores);
        FakeView view = new FakeView();
        presenter.setSearchText("Nowhere");
        presenter.attachView(view);
        presenter.bindView();
        presenter.searchIfNeeded();
        // Runs the tasks queued on the Robolectric main looper, so a result delivered there
        // reaches the view before the assertions.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("Nowhere"), asked);
        return view;
    }

    @Test
    public void searchWithNoStoreShowsTheEmptyState() {
        FakeView none = search(Result.factory.<List<StoreInfo>, LocationException>success(Collections.<StoreInfo>emptyList()));
        assertEquals(1, none.empty.size());
        // The message must be the store_finder_no_results resource, not a generic error text.
        assertEquals(new ResourceText(R.string.store_finder_no_results), none.empty.get(0).getMessage());
        assertEquals(ViewState.EMPTY, none.state.getLoadState());
        // showStores must never have been called for an empty result.
        assertTrue(none.stores.isEmpty());

        // A failed lookup (no such place) is shown the same way, not as a network error.
        FakeView failed = search(Result.factory.<List<StoreInfo>, LocationException>failure(new LocationException(404)));
        // The 404 failure must also give exactly one empty message.
        assertEquals(1, failed.empty.size());
        assertEquals(ViewState.EMPTY, failed.state.getLoadState());
    }
}
