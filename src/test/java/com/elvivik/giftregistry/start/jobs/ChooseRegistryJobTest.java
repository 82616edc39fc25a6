/*
 * Checks that a member whose wedding registry exists only on the test server can sign in from the
 * welcome screen, choose it, and reach its home. The registry is posted straight to the server for
 * the member's profile. Then the app is launched, sign-in is tapped and the sign-in page is
 * completed. Robolectric records started activities instead of running them, so the test launches
 * the chooser from the recorded for-result intent. It clicks a row and passes the chooser's result
 * back to the launcher with receiveResult. The activity the launcher starts next must be
 * RegistryHomeActivity showing the registrant and the date.
 */
package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a member with a registry made elsewhere signs in from the create flow's first step, picks the registry from their list, and its home opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseRegistryJobTest extends JobTest {

    @Test
    public void signedInMemberPicksTheirRegistryAndItsHomeOpens() throws Exception {
        // The member's registry on the stand-in, none stored in the app.
        String member = JobSupport.memberOf(server.baseUrl(), "guest@example.com");
        LocalDate day = LocalDate.now().plusDays(60);
        // Month name, day without a leading zero, four-digit year. No Locale is passed, so the
        // month name follows the default locale.
        String shown = day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"));
        // profile_id ties the registry to the member. Concatenating the LocalDate writes it in ISO
        // form (year-month-day), and that is the form the server gets as event_date.
        JobSupport.call("POST", server.baseUrl() + "grws/registries/v1", "{\"registries\":{\"profile_id\":\"" + member
                + "\",\"registry_type\":\"WEDDING\",\"registry_information\":{\"registry_title\":\"Lee wedding\"},"
                + "\"event_information\":{\"event_date\":\"" + day + "\"},\"recipient_information_list\":[{\"first_name\":\"Ann\","
                + "\"last_name\":\"Lee\",\"role\":\"REGISTRANT\",\"recipient_type\":\"BRIDE\"}]}}");
        JobSupport.installBrowser(app);
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        JobSupport.click(launcher.findViewById(R.id.welcome_primary_button));
        JobSupport.tap(launcher.getWindow().getDecorView(), app.getString(R.string.getting_started_sign_in));
        JobSupport.signInOnThePage(app);

        // The list of the member's registries.
        ShadowActivity.IntentForResult choose = shadowOf(launcher).getNextStartedActivityForResult();
        // The chooser is what the launcher asked to start for a result; launching it by hand gives
        // an activity whose result can be read.
        FragmentActivity chooser = (FragmentActivity) StartCommand.launch(launcher, choose.intent);
        RecyclerView list = JobSupport.first(chooser.getWindow().getDecorView(), RecyclerView.class);
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(list, texts);
        // "Ann’s" uses a typographic apostrophe, so a plain one would not match.
        assertTrue(texts.toString(), texts.contains("Ann’s") && texts.contains(shown));
        // Clicks the row at adapter position 1. findViewHolderForAdapterPosition gives null when
        // that row is not laid out, and the click would then fail.
        JobSupport.click(list.findViewHolderForAdapterPosition(1).itemView);
        // Picking a row finishes the chooser, so its result code and intent are set for the next
        // step.
        assertTrue(chooser.isFinishing());

        // Its result reaches the welcome screen, which opens the registry's home.
        shadowOf(launcher).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // Lets the launcher handle the result before its next started activity is read.
        StartCommand.settle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity home = StartCommand.launch(launcher, next);
        assertEquals("com.elvivik.giftregistry.ui.registry.RegistryHomeActivity", home.getClass().getName());
        texts.clear();
        JobSupport.shownTexts(home.findViewById(R.id.home_feed), texts);
        // Matches the date against the joined texts rather than list entries, so it may sit inside
        // a longer line.
        assertTrue(texts.toString(), texts.contains("Ann’s") && texts.toString().contains(shown));
    }
}
