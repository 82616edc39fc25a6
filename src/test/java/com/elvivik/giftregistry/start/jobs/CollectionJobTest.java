/*
 * Checks that searching for a collection leads to its detail screen, where the collection's items
 * are listed and added to the registry. A baby registry is stored and the guest remembered, then
 * the query is submitted through the home's SearchEventListener and the results screen is
 * launched. The test finds the collection's card by its title and opens the detail screen. It
 * scrolls to each row in turn, gathers its texts and taps add-to-registry on rows from position 2
 * on. Finally it reads the registry's items from the server and expects three item numbers among
 * them.
 */
package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.ui.search.SearchEventListener;
import com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: a collection found by search shows the collection and its items, and each item is added to the registry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionJobTest extends JobTest {

    @Test
    public void collectionShowsItsItemsAndAddsEach() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        JobSupport.rememberGuest(app, server.baseUrl());
        FragmentActivity home = JobSupport.openRegistryHome(app);
        ((SearchEventListener) home).onQuerySubmitted("nursery collection");
        Activity results = StartCommand.launch(home, shadowOf(home).getNextStartedActivity());
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing the string, ignoring case. get(0) throws
        // if nothing matched.
        results.getWindow().getDecorView().findViewsWithText(found, "Nursery Starter Collection", View.FIND_VIEWS_WITH_TEXT);
        // The first match is a text view. The loop below climbs its parents until one has a click
        // listener, which is the tappable card.
        View card = found.get(0);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        JobSupport.click(card);
        Activity collection = StartCommand.launch(results, shadowOf(results).getNextStartedActivity());
        assertEquals("com.elvivik.giftregistry.ui.collectiondetail.CollectionDetailsContainerActivity", collection.getClass().getName());

        RecyclerView list = JobSupport.first(collection.findViewById(R.id.container), RecyclerView.class);
        List<String> shown = new ArrayList<>();
        // Counts the adapter's items rather than the laid-out children, so rows off screen are
        // reached by scrolling.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Scrolling only requests layout; settling runs it, and without that
            // findViewByPosition could return null for the row.
            StartCommand.settle();
            View row = list.getLayoutManager().findViewByPosition(position);
            JobSupport.shownTexts(row, shown);
            // Rows 0 and 1 are read but not tapped. Each later row has its first
            // SmallAddToRegistryButton clicked.
            if (position >= 2) JobSupport.click(JobSupport.first(row, SmallAddToRegistryButton.class));
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Nursery Starter Collection",
                "Nursery Convertible Crib", "Nursery Six Drawer Dresser", "Nursery Glider Chair")));
        String items = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        // Each number is matched with its quotes, so "20000011" would not match inside a longer
        // number.
        for (String tcin : new String[] {"20000011", "20000012", "20000013"}) assertTrue(items, items.contains("\"" + tcin + "\""));
    }
}
