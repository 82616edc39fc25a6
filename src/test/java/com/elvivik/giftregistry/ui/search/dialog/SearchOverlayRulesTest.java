/*
 * Checks the search presenter's submit rules and the suggestion adapter's row counts. presenter()
 * wires a history repository that records a term once the returned Completable runs, and a
 * listener that records each handed-on query. It adds a type-ahead lookup that always answers an
 * empty list and a view that counts closeOverlay calls. Because saving may finish on another
 * thread, the submit test polls for the saved term before it asserts.
 */
package com.elvivik.giftregistry.ui.search.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvivik.giftregistry.analytics.CompositeAnalyticsTracker;
import com.elvivik.giftregistry.data.interactor.SearchHistoryRepository;
import com.elvivik.giftregistry.data.job.events.JobEventBus;
import com.elvivik.giftregistry.data.registry.RegistryDetailStore;
import com.elvivik.giftregistry.data.registry.RegistryItemManager;
import com.elvivik.giftregistry.ui.search.SearchEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search overlay rules: only a non-blank query is saved, closes the overlay and is handed on;
 * history shows one extra clear-history row when it has terms, type-ahead shows exactly its terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchOverlayRulesTest {

    /**
     * Terms whose save Completable actually ran.
     */
    private final List<String> saved = new ArrayList<>();
    /**
     * Queries handed on to the listener.
     */
    private final List<String> submitted = new ArrayList<>();
    /**
     * Number of closeOverlay calls made by the presenter.
     */
    private int closed;

    private SearchPresenter presenter() {
        SearchHistoryRepository history = new SearchHistoryRepository() {
            @Override public Single<List<String>> getSearchHistory() { return Single.just(Collections.emptyList()); }
            @Override public Completable clearSearchHistory() { return Completable.complete(); }
            @Override public Completable addSearchTerm(String term) {
                // The term is recorded only when the Completable is subscribed, so saved shows
                // whether the presenter really ran the save.
                return Completable.fromAction(() -> saved.add(term));
            }
        };
        SearchEventListener navigator = new SearchEventListener() {
            @Override public void onQuerySubmitted(String query) { submitted.add(query); }
            @Override public void onDismissed() { }
            @Override public void onHistoryCleared() { }
        };
        SearchPresenter presenter = new SearchPresenter(history, query -> Single.just(Collections.emptyList()),
                new CompositeAnalyticsTracker(), navigator,
                new RegistryDetailStore(new JobEventBus(), new RegistryItemManager()), 0L);
        presenter.attachView(new SearchOverlayView() {
            @Override public void showModel(SearchDialogState model) { }
            @Override public void showSuggestions(List<String> suggestions, SuggestionMode mode) { }
            @Override public void announceSuggestions(List<String> suggestions, SuggestionMode mode, String query) { }
            @Override public void closeOverlay() { closed++; }
        });
        return presenter;
    }

    /**
     * Polls up to 50 times at 20 ms apart, about one second at most, and returns quietly on
     * timeout, leaving the following assertions to fail.
     */
    private static void waitFor(List<String> list, int size) throws InterruptedException {
        for (int i = 0; i < 50 && list.size() < size; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void onlyANonBlankQueryIsSavedClosesAndIsHandedOn() throws Exception {
        SearchPresenter presenter = presenter();

        // A query of spaces only counts as blank: nothing is closed and nothing is handed on.
        presenter.submitQuery("   ");
        assertEquals(0, closed);
        assertTrue(submitted.isEmpty());

        presenter.submitQuery("lamp");
        // Waits for the save, which may complete off the test thread.
        waitFor(saved, 1);
        assertEquals(Arrays.asList("lamp"), saved);
        // The count is 1 in total, so the blank query before it did not close the overlay.
        assertEquals(1, closed);
        assertEquals(Arrays.asList("lamp"), submitted);
    }

    @Test
    public void historyAddsAClearRowOnlyWhenItHasTermsTypeAheadShowsItsTerms() {
        // Both click callbacks do nothing; only row counts are checked.
        SuggestionAdapter adapter = new SuggestionAdapter(term -> Unit.INSTANCE, () -> Unit.INSTANCE);
        List<String> terms = Arrays.asList("lamp", "rug", "mug");

        adapter.setMode(SuggestionMode.HISTORY);
        adapter.setItems(terms);
        // Three history terms give four rows: the three terms plus the clear-history row.
        assertEquals(4, adapter.getItemCount());
        adapter.setItems(Collections.emptyList());
        // Empty history gives 0 rows, with no clear-history row on its own.
        assertEquals(0, adapter.getItemCount());

        adapter.setMode(SuggestionMode.TYPE_AHEAD);
        adapter.setItems(terms);
        // Type-ahead mode adds no extra row, so three terms give three rows.
        assertEquals(3, adapter.getItemCount());
    }
}
