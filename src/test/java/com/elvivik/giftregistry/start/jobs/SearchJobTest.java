package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the search overlay from the registry home suggests as the person types, searches, and keeps the term as history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobTest extends JobTest {

    @Test
    public void suggestsAsYouTypeSearchesAndKeepsTheTermInHistory() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);

        View overlay = openSearch(home);
        JobSupport.first(overlay, EditText.class).setText("Mix");
        StartCommand.settle();
        assertTrue(JobSupport.texts(overlay).toString(), JobSupport.texts(overlay).contains("stand mixer 5qt"));

        // The search opens the results screen. The overlay's closing reveal runs on the render thread, which draws no
        // frames here: the home's pause under the results screen ends it, as it does on a device.
        JobSupport.first(overlay, EditText.class).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartCommand.settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        new Instrumentation().callActivityOnPause(home);
        Activity results = StartCommand.launch(home, next);
        assertTrue(JobSupport.texts(results.getWindow().getDecorView()).toString(), JobSupport.texts(results.getWindow().getDecorView()).contains("Stand Mixer 5qt"));
        assertTrue(JobSupport.withText(results.getWindow().getDecorView(), "Stand Mixer 5qt").getWidth() > 0);
        assertNull(JobSupport.fragment(home.getSupportFragmentManager(), SEARCH));

        // Back on the home, the search overlay shows the term (stored lowercased) as history.
        results.finish();
        new Instrumentation().callActivityOnResume(home);
        overlay = openSearch(home);
        assertTrue(JobSupport.texts(overlay).toString(), JobSupport.texts(overlay).contains("mix"));
    }

    private static final String SEARCH = "com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment";

    private static View openSearch(FragmentActivity home) throws Exception {
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.search, 0);
        StartCommand.settle();
        return ((DialogFragment) JobSupport.fragment(home.getSupportFragmentManager(), SEARCH)).getDialog().getWindow().getDecorView();
    }
}
