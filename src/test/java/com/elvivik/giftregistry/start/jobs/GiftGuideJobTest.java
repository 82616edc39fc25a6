/*
 * Opens the gift guide from the Add items tab and checks its gift counts by price, then opens it a
 * second time so the feedback prompt appears, accepts the prompt, and checks both the web view's
 * survey URL and the answer the server received. The registry id returned by seeding ties the URL
 * check to this registry.
 */
package com.elvivik.giftregistry.start.jobs;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.gift_guide.GiftGuideCTAView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the gift guide (from the Add items tab) shows the registry's gifts by price; on the next visit its survey prompt opens the survey in a web view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftGuideJobTest extends JobTest {

    @Test
    public void giftGuideShowsThePricesAndOpensTheSurvey() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.click(home.findViewById(R.id.navigation_add_item));
        Fragment add = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.add_item.AddItemHomeFragment");
        JobSupport.click(JobSupport.first(JobSupport.first(add.getView(), GiftGuideCTAView.class), Button.class));
        Fragment guide = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment");
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(guide.getView(), texts);
        // Four gifts: one under $50 (towels), one $50-100 (coffee maker), two over $100 (mixers).
        assertTrue(texts.toString(), String.join("|", texts).contains("4|" + app.getResources().getQuantityString(R.plurals.gift_guide_gifts_added, 4) + "|1|1|2"));

        // The second visit asks for feedback; the person agrees and the survey opens.
        home.onBackPressed();
        StartCommand.settle();
        JobSupport.click(JobSupport.first(JobSupport.first(add.getView(), GiftGuideCTAView.class), Button.class));
        guide = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.gift_guide.GiftGuideFragment");
        // The prompt is looked up by its tag in the guide's fragment manager, only after the guide
        // has been opened twice.
        DialogFragment prompt = (DialogFragment) guide.getFragmentManager().findFragmentByTag("GiftGuideFeedbackDialogFragment");
        JobSupport.click(((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Fragment web = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.web.RegistryWebViewFragment");
        String url = shadowOf(JobSupport.first(web.getView(), WebView.class)).getLastLoadedUrl();
        // startsWith lets further query parameters follow registry_type.
        assertTrue(url, url.startsWith(server.baseUrl() + "survey/giftGuide?registry_id=" + id + "&registry_type=Baby"));
        String answer = null;
        // Every request the server received is scanned and the last rule response wins; if none
        // came, answer stays null and the check below fails.
        for (JsonObject r : server.received()) {
            if ("rules/rule_responses".equals(r.get("kind").getAsString())) answer = r.getAsJsonObject("body").get("guest_response").getAsString();
        }
        assertEquals("yes", answer);
    }
}
