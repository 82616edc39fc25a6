/*
 * Starting from a registry stored for the member and its home reached through sign-in, the test
 * fires the home toolbar's Legal menu item and launches the activity that it started. It checks
 * that the activity's container shows the four legal rows. It taps the terms row and expects a
 * view intent for the terms page. It then taps the licences row, whose WebView loads an asset
 * page, and reads that asset back to check its contents.
 */
package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25, legal: the registry home's Legal entry lists the legal pages, and a row opens its page (the licences are shipped with the app). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegalJobTest extends JobTest {

    @Test
    public void legalEntryListsThePagesAndOpensTerms() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        // openRegistryHome picks the registry whose event date storeRegistry recorded last, so
        // storeRegistry must run before it.
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.legal, 0);
        StartCommand.settle();
        Activity legal = StartCommand.launch(home, shadowOf(home).getNextStartedActivity());

        List<String> shown = new ArrayList<>();
        JobSupport.shownTexts(legal.findViewById(R.id.container), shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Terms and conditions", "Privacy policy", "California privacy rights", "Open source licenses")));

        ArrayList<View> terms = new ArrayList<>();
        // findViewsWithText may find more than one view with this text, so only the first match is
        // clicked.
        legal.getWindow().getDecorView().findViewsWithText(terms, "Terms and conditions", View.FIND_VIEWS_WITH_TEXT);
        JobSupport.click(terms.get(0));
        Intent page = shadowOf(legal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("terms-conditions"));

        // Open source licenses shows the page shipped with the app: the libraries and their licences.
        JobSupport.tap(legal.findViewById(R.id.container), "Open source licenses");
        // The row loads its page into a WebView inside the same container rather than starting an
        // activity, so the shadow's last loaded URL is read here.
        String url = shadowOf(JobSupport.first(legal.findViewById(R.id.container), WebView.class)).getLastLoadedUrl();
        // Dropping the android_asset URL prefix turns the loaded URL into an asset path, and the
        // "\A" delimiter reads the whole file as one string.
        String licenses = new Scanner(legal.getAssets().open(url.replace("file:///android_asset/", "")), "UTF-8").useDelimiter("\\A").next();
        assertTrue(licenses, licenses.contains("RxJava") && licenses.contains("Apache License"));
    }
}
