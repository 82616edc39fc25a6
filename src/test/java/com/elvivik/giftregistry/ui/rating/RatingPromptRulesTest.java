/*
 * Checks the rating presenter's three exits. Not now and review app each send one analytics event,
 * and they close the prompt or open the store; a plain dismiss only closes. The tracker proxy
 * records each call whose single argument is an EventData, as its name plus its attribute values,
 * and the view records its calls in a second list.
 */
package com.elvivik.giftregistry.ui.rating;

import static org.junit.Assert.assertEquals;

import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.event.EventData;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** The rating prompt: each choice closes it the right way, and only the two buttons are tracked. */
public class RatingPromptRulesTest {

    private final List<String> tracked = new ArrayList<>();
    private final List<String> viewCalls = new ArrayList<>();
    private RatingPresenter presenter;

    @Before
    public void setUp() {
        AnalyticsTracker tracker = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AnalyticsTracker.class}, (proxy, method, args) -> {
                    // Only single-argument calls carrying an EventData are recorded; any other
                    // tracker call is ignored and returns null.
                    if (args != null && args.length == 1 && args[0] instanceof EventData) {
                        EventData event = (EventData) args[0];
                        // An event named Rate App with one attribute value Not Now is recorded as
                        // "Rate App:[Not Now]", because the values collection prints in brackets.
                        tracked.add(event.getName() + ":" + event.getAttributes().values());
                    }
                    return null;
                });
        presenter = new RatingPresenter(tracker);
        presenter.attach(new RatingView() {
            @Override public void dismissRating() { viewCalls.add("dismiss"); }
            @Override public void openAppStore() { viewCalls.add("store"); }
        });
    }

    @Test
    public void notNowIsTrackedAndCloses() {
        presenter.onNotNow();
        assertEquals("[Rate App:[Not Now]]", tracked.toString());
        assertEquals("[dismiss]", viewCalls.toString());
    }

    @Test
    public void reviewAppIsTrackedAndOpensTheStore() {
        presenter.onReviewApp();
        assertEquals("[Rate App:[Review App]]", tracked.toString());
        assertEquals("[store]", viewCalls.toString());
    }

    @Test
    public void backPressClosesWithoutTracking() {
        presenter.onDismiss();
        // The empty tracked list shows that onDismiss sends no event, unlike the two buttons.
        assertEquals("[]", tracked.toString());
        assertEquals("[dismiss]", viewCalls.toString());
    }
}
