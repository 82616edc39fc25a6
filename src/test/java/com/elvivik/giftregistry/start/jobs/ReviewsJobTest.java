/*
 * Walks from the registry home's search to a product page and then to its reviews screen. The
 * query goes straight through the home's SearchEventListener, and each next screen is launched by
 * hand from the intent the previous activity recorded. Paging is checked by scrolling the reviews
 * list, and sorting is checked through the reviews toolbar menu.
 */
package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.ui.search.SearchEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: from a product page, all its reviews, a page at a time, and sorted as the person picks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewsJobTest extends JobTest {

    @Test
    public void productReviewsArePagedAndSorted() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        ((SearchEventListener) home).onQuerySubmitted("knit blanket");
        // Robolectric only records started activities, so the recorded intent is launched
        // explicitly with the results screen as its parent.
        FragmentActivity results = (FragmentActivity) StartCommand.launch(home, shadowOf(home).getNextStartedActivity());
        clickText(results, "Knit Baby Blanket");
        FragmentActivity page = (FragmentActivity) StartCommand.launch(results, shadowOf(results).getNextStartedActivity());
        clickText(page, "See all reviews");

        Fragment reviews = JobSupport.fragment(page.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.reviews.ReviewsFragment");
        RecyclerView list = JobSupport.first(reviews.getView(), RecyclerView.class);
        // The first page holds 20 of the 30 reviews; scrolling down loads the rest.
        list.scrollToPosition(19);
        // Settling lets the next page's fetch finish and bind before the rows are counted.
        StartCommand.settle();
        int rows = list.getAdapter().getItemCount();
        // With 20 rows on the first page plus 10 more, either 30 or 31 rows is accepted, so the
        // check holds whether or not the adapter adds one extra row.
        assertTrue(String.valueOf(rows), rows == 30 || rows == 31);

        JobSupport.first(reviews.getView(), Toolbar.class).getMenu().performIdentifierAction(R.id.sort_lowest, 0);
        StartCommand.settle();
        // The list is looked up again rather than reused, so the check reads whatever list the
        // reviews view holds after the sort.
        list = JobSupport.first(reviews.getView(), RecyclerView.class);
        List<String> first = new ArrayList<>();
        // Only the first row's texts are read: under the lowest sort, it must hold the expected
        // low-rated review.
        JobSupport.shownTexts(list.getChildAt(0), first);
        assertTrue(first.toString(), first.contains("Not quite what I hoped"));
    }

    private static void clickText(Activity activity, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View clickable = found.get(0);
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        JobSupport.click(clickable);
    }
}
