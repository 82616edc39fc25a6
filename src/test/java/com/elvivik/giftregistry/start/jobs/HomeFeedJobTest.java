package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: from the start with a stored registry, the registry home opens and its feed shows the server's cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedJobTest extends JobTest {

    @Test
    public void homeFeedShowsTheRegistrysCards() throws Exception {
        StoredRegistry.create(app, server, "Our baby", "10000007", "10000008", "10000009");

        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        Activity home = StartCommand.launch(app, shadowOf(launcher).getNextStartedActivity());

        assertEquals("com.elvivik.giftregistry.ui.registry.RegistryHomeActivity", home.getClass().getName());
        String feed = StoredRegistry.texts(home.findViewById(R.id.home_feed));
        // Cards the server computed for this registry: the guide card, three gifts added, none most wanted yet.
        assertTrue(feed, feed.contains("Baby Registry guide\nIdeas to get you started"));
        assertTrue(feed, feed.contains("\n3\n"));
        assertTrue(feed, feed.contains("Mark the gifts you want most"));
    }
}
