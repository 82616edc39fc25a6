/*
 * Checks how the reviews presenter handles sort choices. The repository records the sort of every
 * request and answers with an empty page, and the dispatcher runs all work at once on the calling
 * thread. resetSort and then setSortOption pick the sort, and each step drains the main looper
 * before the recorded sorts are read. The view records every sort it is told to show, so a
 * repeated choice can be seen to change nothing.
 */
package com.elvivik.giftregistry.ui.reviews;

import static org.junit.Assert.assertEquals;

import android.arch.paging.PagedList;
import com.elvivik.giftregistry.thread.ThreadDispatcher;
import com.elvivik.giftregistry.ui.common.ViewState;
import com.elvivik.giftregistry.ui.error.LoadErrorViewModel;
import com.elvivik.gram.model.reviews.ProductReviewsPage;
import com.elvivik.gram.model.reviews.ProductReviewsPageData;
import com.elvivik.gram.model.reviews.ReviewsSortOption;
import com.elvivik.gram.result.Result;
import com.elvivik.gram.service.ReviewsRepository;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reviews are requested in the sort the guest picked; picking the shown sort again loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReviewsSortRulesTest {

    /**
     * One entry per repository request, in call order.
     */
    private final List<ReviewsSortOption> requestedSorts = new ArrayList<>();
    /**
     * One entry per showSortOption call on the view.
     */
    private final List<ReviewsSortOption> shownSorts = new ArrayList<>();

    @Test
    public void reviewsAreRequestedInTheChosenSort() {
        // Echoes the requested offset and limit into the page data with a total of 0 and an empty
        // review list.
        ReviewsRepository repository = (tcin, offset, limit, sort, searchTerm) -> {
            requestedSorts.add(sort);
            return Single.just(Result.factory.success(new ProductReviewsPage(
                    new ProductReviewsPageData(offset, limit, 0), Collections.emptyList())));
        };
        // Both execute and post run the runnable right away, and isMainThread reports true, so the
        // presenter's work finishes inside each call.
        ThreadDispatcher direct = new ThreadDispatcher() {
            @Override public void execute(Runnable runnable) { runnable.run(); }
            @Override public void post(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        };
        ReviewsPresenter presenter = new ReviewsPresenter(repository, direct);
        presenter.setTcin("12345");
        presenter.attachView(new ReviewsView() {
            @Override public void showReviews(PagedList<ReviewViewModel> reviews) {}
            @Override public void showMessage(LoadErrorViewModel viewModel) {}
            @Override public void showLoadState(ViewState loadState) {}
            @Override public void showSortOption(ReviewsSortOption currentSort) { shownSorts.add(currentSort); }
            @Override public void setHasMore(boolean hasMore) {}
            @Override public void refresh() {}
        });

        presenter.resetSort();
        ShadowLooper.idleMainLooper();
        // Reads the last request only, so any earlier request does not affect the check; after
        // resetSort the sort is MOST_HELPFUL.
        assertEquals(ReviewsSortOption.MOST_HELPFUL, requestedSorts.get(requestedSorts.size() - 1));

        presenter.setSortOption(ReviewsSortOption.LOWEST_FIRST);
        ShadowLooper.idleMainLooper();
        assertEquals(ReviewsSortOption.LOWEST_FIRST, requestedSorts.get(requestedSorts.size() - 1));
        // Keeps the request count, so the repeated choice below can be shown to add no request.
        int requests = requestedSorts.size();

        presenter.setSortOption(ReviewsSortOption.LOWEST_FIRST);
        ShadowLooper.idleMainLooper();
        assertEquals(requests, requestedSorts.size());
        // The view was told a sort twice, once for the reset and once for the change; picking the
        // shown sort again told it nothing.
        assertEquals(java.util.Arrays.asList(ReviewsSortOption.MOST_HELPFUL, ReviewsSortOption.LOWEST_FIRST), shownSorts);
    }
}
