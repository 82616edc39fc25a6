package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: from the start with a stored registry, the registry home opens and its feed shows the server's cards; the guide card's link opens the checklist tab; on the home's next load its survey prompt shows. A birthday home's trending card shows a top item with variations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedJobTest extends JobTest {

    @Test
    public void homeFeedShowsTheRegistrysCards() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Our baby", 90);
        // Two of the baby checklist's three categories are done.
        for (String done : new String[] {"babygear", "nursery"}) {
            JobSupport.call("PUT", server.baseUrl() + "grws/registries/v1/checklists/" + done, "{\"registry_id\":\"" + id + "\",\"checked\":true}");
        }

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
        // The checklist card as first drawn, from the feed's progress (before its own checklist fetch): 2 of 3, 66%.
        List<String> progress = JobSupport.texts(JobSupport.row(list, "2 of 3 done"));
        assertTrue(progress.toString(), progress.contains("66%"));
        JobSupport.row(list, "Baby Registry guide");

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

        // Its home tab loads the home again: the survey is due, and its prompt shows over the home; declining
        // reaches the server.
        JobSupport.click(checklist.findViewById(R.id.navigation_home));
        Fragment again = JobSupport.fragment(checklist.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.home.HomeFragment");
        DialogFragment prompt = (DialogFragment) again.getFragmentManager().findFragmentByTag("GiftGuideFeedbackDialogFragment");
        assertTrue(prompt != null && prompt.getDialog().isShowing());
        assertTrue(JobSupport.texts(prompt.getDialog().getWindow().getDecorView()).contains("Tell us what you think"));
        JobSupport.click(((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        JsonObject asked = null;
        String answer = null;
        for (JsonObject r : server.received()) {
            if ("rules/rule_qualifications".equals(r.get("kind").getAsString())) asked = r.getAsJsonObject("body");
            if ("rules/rule_responses".equals(r.get("kind").getAsString())) answer = r.getAsJsonObject("body").get("guest_response").getAsString();
        }
        assertEquals("no", answer);
        // Each count under its own name: five views of the home (the new home started once under its checklist tab),
        // the third card the deepest (the top one when the checklist card showed), one card tapped.
        assertEquals(5, asked.get("page_view_count").getAsInt());
        assertEquals(3, asked.get("scroll_depth").getAsInt());
        assertEquals(1, asked.get("card_tap_count").getAsInt());
    }

    @Test
    public void birthdayTrendingShowsAProductWithVariations() throws Exception {
        FragmentActivity home = JobSupport.beginRegistry(app, 5);
        // The blanket, a top item with variations, shows through its first variation.
        JobSupport.row(JobSupport.trending(home), "Waffle Throw Blanket - Blue");
    }
}
