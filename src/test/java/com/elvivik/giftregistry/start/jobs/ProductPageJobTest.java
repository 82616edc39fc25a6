package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: a trending item of the home feed opens its product page (title, price, rating, reviews), and adding it reaches the registry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductPageJobTest extends JobTest {

    @Test
    public void trendingItemOpensItsPageAndAddsIt() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        JobSupport.rememberGuest(app, server.baseUrl());
        FragmentActivity home = JobSupport.openRegistryHome(app);
        RecyclerView feed = home.findViewById(R.id.home_feed);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        StartCommand.settle();
        RecyclerView trending = home.findViewById(R.id.top_items_carousel);
        View blocks = null;
        for (int i = 0; i < trending.getChildCount(); i++) {
            List<String> card = new ArrayList<>();
            JobSupport.shownTexts(trending.getChildAt(i), card);
            if (card.contains("Building Blocks Set")) blocks = trending.getChildAt(i);
        }
        blocks.performClick();
        StartCommand.settle();
        Activity page = StartCommand.launch(home, shadowOf(home).getNextStartedActivity());

        List<String> shown = new ArrayList<>();
        JobSupport.shownTexts(page.findViewById(R.id.container), shown);
        assertTrue(shown.toString(), shown.contains("Building Blocks Set"));
        assertTrue(shown.toString(), shown.contains("$29.99"));
        assertTrue(shown.toString(), shown.contains("4.9"));
        assertTrue(shown.toString(), shown.contains("Love the Building Blocks Set"));
        assertTrue(shown.toString(), shown.contains("Add to registry"));
        String before = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        assertFalse(before.contains("10000011"));

        JobSupport.first(JobSupport.first(page.findViewById(R.id.container), AddToRegistryButtonView.class), Button.class).performClick();
        StartCommand.settle();
        String after = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        assertTrue(after, after.contains("\"10000011\""));
    }
}
