/*
 * Drives the registry home end to end: a registry is stored on the test server and given one item
 * by a direct POST, a guest is remembered, the home is opened, and a trending product's add button
 * is clicked. The rating dialog is found only by its fragment tag "rating". The test checks that
 * it is absent before the add, present with its three texts after it, and gone after Not now.
 */
package com.elvivik.giftregistry.start.jobs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 25, rating: the registry home asks for a rating when an add brings the registry to exactly five items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatingPromptJobTest extends JobTest {

    @Test
    public void fifthItemAddedFromTheHomeBringsTheRatingPrompt() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        JobSupport.call("POST", server.baseUrl() + "grws/registries/v1/" + id + "/items", "{\"registries\":{\"products\":[{\"tcin\":\"10000005\"}]}}");
        JobSupport.rememberGuest(app, server.baseUrl());
        FragmentActivity home = JobSupport.openRegistryHome(app);
        RecyclerView feed = home.findViewById(R.id.home_feed);
        // RecyclerView creates only rows near the visible range, so scrolling to the last row and
        // settling lets the carousel lookup below find a bound view.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        StartCommand.settle();
        // Opening the home alone must not bring the prompt, so the dialog checked later comes from
        // the add.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("rating"));

        // The fifth item: the first trending product's add button.
        RecyclerView trending = home.findViewById(R.id.top_items_carousel);
        JobSupport.click(JobSupport.first(trending.getChildAt(0), SmallAddToRegistryButton.class));

        DialogFragment rating = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("rating");
        assertNotNull(rating);
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(rating.getDialog().getWindow().getDecorView(), texts);
        // The failure message is the whole list of shown texts, so a miss shows what the dialog
        // held.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Enjoying your registry?", "Review app", "Not now")));

        // Not now closes it.
        ArrayList<View> notNow = new ArrayList<>();
        rating.getDialog().getWindow().getDecorView().findViewsWithText(notNow, "Not now", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches "Not now" is clicked; an empty match list would throw
        // IndexOutOfBoundsException here.
        JobSupport.click(notNow.get(0));
        // No settle comes before this check, so the dismissal must remove the fragment as part of
        // the click.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("rating"));

    }
}
