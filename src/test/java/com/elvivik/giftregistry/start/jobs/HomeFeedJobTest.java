package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: from the start with a stored registry, the registry home opens and its feed shows the server's cards; the guide card's link opens the checklist tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedJobTest extends JobTest {

    @Test
    public void homeFeedShowsTheRegistrysCards() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Our baby", 90);

        Activity home = JobSupport.openRegistryHome(app);

        assertEquals("com.elvivik.giftregistry.ui.registry.RegistryHomeActivity", home.getClass().getName());
        List<String> shown = new ArrayList<>();
        JobSupport.shownTexts(home.findViewById(R.id.home_feed), shown);
        String feed = "\n" + String.join("\n", shown) + "\n";
        // Cards the server computed for this registry: the guide card, four gifts requested, the days to the event.
        assertTrue(feed, feed.contains("Baby Registry guide\nIdeas to get you started"));
        String date = java.time.LocalDate.now().plusDays(90).format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy"));
        assertTrue(feed, feed.contains(app.getResources().getQuantityString(R.plurals.home_greeting_days_left, 90, 90, date)));
        RecyclerView list = home.findViewById(R.id.home_feed);
        JobSupport.row(list, "4");
        list.scrollToPosition(0);

        // Home again after My registry, and after Checklist, shows the feed.
        for (int tab : new int[] {R.id.navigation_my_registry, R.id.navigation_home, R.id.navigation_checklist, R.id.navigation_home}) {
            JobSupport.click(home.findViewById(tab));
        }
        assertTrue(JobSupport.texts(home.findViewById(R.id.home_feed)).contains("Baby Registry guide"));

        // The guide card's link (page "checklist") opens the registry home again on its checklist tab.
        JobSupport.tap(home.findViewById(R.id.home_feed), "Baby Registry guide");
        FragmentActivity checklist = (FragmentActivity) StartCommand.launch(home, shadowOf(home).getNextStartedActivity());
        Fragment tab = JobSupport.fragment(checklist.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.checklist.ChecklistFragment");
        assertTrue(tab != null && tab.isVisible());
        assertTrue(JobSupport.texts(tab.getView()).toString(), JobSupport.texts(tab.getView()).contains("Baby Gear"));
    }
}
