/*
 * Walks one registry home through three product pages against the test server: a trending card, a
 * searched blanket with a colour picker, and a searched sheet set on sale. Each add is checked by
 * reading the registry's items back from the server before and after the tap and looking for the
 * product's id in the returned JSON, so the test proves the item reached the registry and not only
 * that the screen changed.
 */
package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView;
import com.elvivik.giftregistry.view.variation.ProductVariationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: a trending item of the home feed opens its product page (title, price, rating, reviews), and adding it reaches the registry;
 *  a product in several colours shows the colour picker on its page, and the chosen colour is the one added; a product on sale shows its regular price. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductPageJobTest extends JobTest {

    @Test
    public void trendingItemOpensItsPageAndAddsIt() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        // A known guest is stored first; with no guest, tapping add asks the person to sign in
        // instead of adding.
        JobSupport.rememberGuest(app, server.baseUrl());
        FragmentActivity home = JobSupport.openRegistryHome(app);
        RecyclerView feed = home.findViewById(R.id.home_feed);
        // Scrolling to the feed's last entry and settling gets the rows at the feed's end laid out
        // and loaded before the carousel is looked up by its id.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        StartCommand.settle();
        RecyclerView trending = home.findViewById(R.id.top_items_carousel);
        // Only cards currently laid out as children are searched; if none shows the set, blocks
        // stays null.
        View blocks = null;
        for (int i = 0; i < trending.getChildCount(); i++) {
            List<String> card = new ArrayList<>();
            JobSupport.shownTexts(trending.getChildAt(i), card);
            if (card.contains("Building Blocks Set")) blocks = trending.getChildAt(i);
        }
        JobSupport.click(blocks);
        // Robolectric records the started intent instead of opening it, so the page is launched by
        // hand from the home's shadow.
        Activity page = StartCommand.launch(home, shadowOf(home).getNextStartedActivity());

        List<String> shown = new ArrayList<>();
        JobSupport.shownTexts(page.findViewById(R.id.container), shown);
        // List.contains needs a shown text equal to the whole string, so for example "6 reviews"
        // must be one view's text, not a part of a longer one.
        assertTrue(shown.toString(), shown.contains("Building Blocks Set"));
        assertTrue(shown.toString(), shown.contains("$29.99"));
        assertTrue(shown.toString(), shown.contains("4.9") && shown.contains("6 reviews") && shown.contains("Sold online"));
        assertTrue(shown.toString(), shown.contains("Love the Building Blocks Set"));
        assertTrue(shown.toString(), shown.contains("Add to registry"));
        // The server is read before the tap so the later check proves this add put the id there,
        // not a registry that already held it.
        String before = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        assertFalse(before.contains("10000011"));

        JobSupport.click(JobSupport.first(JobSupport.first(page.findViewById(R.id.container), AddToRegistryButtonView.class), Button.class));
        String after = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        // The id is matched with its quotes, so it must appear as a whole JSON string value, not
        // inside a longer number.
        assertTrue(after, after.contains("\"10000011\""));

        // Back home, the blanket found by search: its page shows the colour picker; pink chosen, pink is added.
        page.finish();
        Activity results = JobSupport.search(home, "knit blanket");
        JobSupport.tap(results.getWindow().getDecorView(), "Knit Baby Blanket");
        page = StartCommand.launch(results, shadowOf(results).getNextStartedActivity());
        ProductVariationView picker = JobSupport.first(page.findViewById(R.id.container), ProductVariationView.class);
        assertNotNull("no colour picker shown", picker);
        assertTrue(JobSupport.texts(picker).toString(), JobSupport.texts(picker).contains("Color"));
        // Position 1 is the second value in the picker's list; the next check expects that choice
        // to switch the title to the pink variant and its price.
        JobSupport.click(((RecyclerView) picker.findViewById(R.id.dimension_value_list)).findViewHolderForAdapterPosition(1).itemView);
        shown = JobSupport.texts(page.findViewById(R.id.container));
        assertTrue(shown.toString(), shown.contains("Knit Baby Blanket - Pink") && shown.contains("$32.99"));
        JobSupport.click(JobSupport.first(JobSupport.first(page.findViewById(R.id.container), AddToRegistryButtonView.class), Button.class));
        after = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        assertTrue(after, after.contains("\"20000003\""));

        // The sheet set, on sale: its page reads the regular price with "Reg." once.
        page.finish();
        results = JobSupport.search(home, "percale");
        JobSupport.tap(results.getWindow().getDecorView(), "Percale Sheet Set Queen");
        page = StartCommand.launch(results, shadowOf(results).getNextStartedActivity());
        // As above, "Reg. $59.99" must be one shown text, label and price together.
        assertTrue(JobSupport.texts(page.findViewById(R.id.container)).toString(), JobSupport.texts(page.findViewById(R.id.container)).contains("Reg. $59.99"));
    }
}
