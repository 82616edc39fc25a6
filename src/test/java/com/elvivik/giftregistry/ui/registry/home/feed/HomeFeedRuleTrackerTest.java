/*
 * Checks the counters of HomeFeedRuleTracker through one sequence of calls, on a tracker built
 * with the Robolectric application context.
 */
package com.elvivik.giftregistry.ui.registry.home.feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The home feed rules keep the deepest scroll position only, count views and card clicks, and clear all three. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeFeedRuleTrackerTest {

    @Test
    public void keepsDeepestScrollCountsViewsAndClicksAndClears() {
        HomeFeedRuleTracker tracker = new HomeFeedRuleTracker(RuntimeEnvironment.application);

        tracker.scrollToPosition(4);
        tracker.scrollToPosition(2);
        // Scrolling to 4 and then to 2 leaves 4, so a shallower position never replaces a deeper
        // one.
        assertEquals(4, tracker.getFirstVisiblePosition());

        tracker.refresh();
        tracker.refresh();
        tracker.pause();
        assertEquals(2, tracker.getItemCount());
        // After two refresh calls and one pause, getItemCount reads 2 and getLastVisiblePosition
        // reads 1.
        assertEquals(1, tracker.getLastVisiblePosition());

        // resume sets all three values back to 0.
        tracker.resume();
        assertEquals(0, tracker.getItemCount());
        assertEquals(0, tracker.getFirstVisiblePosition());
        assertEquals(0, tracker.getLastVisiblePosition());
    }
}
