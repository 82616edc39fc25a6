/*
 * Builds analytics events directly and checks both outputs of each: the name and attribute map the
 * event gives itself, and the FireflyEvent that a mapper object builds from it with a new
 * Flagship. Visibility events are checked for both boolean values, because true and false must
 * yield different attribute and interaction values. The home-card event is built with its last
 * three arguments null to show how absent inputs appear in the attribute map.
 */
package com.elvivik.giftregistry.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elvivik.firefly.apps.Flagship;
import com.elvivik.firefly.sdk.dsl.EventKind;
import com.elvivik.giftregistry.analytics.events.ChangeRegistryVisibilityEvent;
import com.elvivik.giftregistry.analytics.events.HomeCardTappedEvent;
import com.elvivik.giftregistry.analytics.firefly.FireflyEvent;
import com.elvivik.giftregistry.analytics.firefly.mappers.HomeNodes;
import com.elvivik.giftregistry.analytics.firefly.mappers.RegistryVisibilityNodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * A tracked action hands one event to both trackers: Mixpanel sends its name and attributes,
 * Firefly sends the records its mapper builds from it. Both must describe the same action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackedActionEventsTest {

    @Test
    public void registryVisibilityChangeReachesMixpanelAndFireflyAlike() {
        // true means public: it gives Public and Make registry public, while false gives Private
        // and Make registry private.
        ChangeRegistryVisibilityEvent makePublic = new ChangeRegistryVisibilityEvent(Screen.HOME, true);
        ChangeRegistryVisibilityEvent makePrivate = new ChangeRegistryVisibilityEvent(Screen.HOME, false);

        assertEquals("Change Registry Visibility", makePublic.getName());
        assertEquals("Public", makePublic.getAttributes().get("Registry Visibility"));
        assertEquals("Private", makePrivate.getAttributes().get("Registry Visibility"));
        assertEquals("Home", makePublic.getAttributes().get("Screen Type"));

        FireflyEvent toPublic = RegistryVisibilityNodes.INSTANCE.build(makePublic, new Flagship());
        FireflyEvent toPrivate = RegistryVisibilityNodes.INSTANCE.build(makePrivate, new Flagship());
        // A visibility change is sent as a tap holding one record, a custom interaction whose
        // value is the action text.
        assertTrue(toPublic.getType() instanceof EventKind.Tap);
        assertEquals(1, toPublic.getData().size());
        assertEquals("Make registry public",
                ((Flagship.CustomInteraction) toPublic.getData().get(0)).getValue());
        assertEquals("Make registry private",
                ((Flagship.CustomInteraction) toPrivate.getData().get(0)).getValue());
    }

    @Test
    public void homeCardTapCarriesTheCardNameToBothTrackers() {
        HomeCardTappedEvent event = new HomeCardTappedEvent("Quick Tip", "Guided Content", null, null, null);

        Map<String, String> attributes = event.getAttributes();
        assertEquals("Home Card Tapped", event.getName());
        assertEquals("Quick Tip", attributes.get("Card Name"));
        assertEquals("Guided Content", attributes.get("Home Card Type"));
        // A null input shows up as an empty string rather than an absent key, and the map holds 5
        // entries.
        assertEquals("", attributes.get("Number of Gifts on Registry"));
        assertEquals(5, attributes.size());

        FireflyEvent firefly = HomeNodes.INSTANCE.build(event, new Flagship());
        assertTrue(firefly.getType() instanceof EventKind.Tap);
        // The home mapper sends two records in order: the page state first, then the tap, whose
        // location repeats the page name and whose value is the card name.
        assertEquals(2, firefly.getData().size());
        Flagship.AppState page = (Flagship.AppState) firefly.getData().get(0);
        assertEquals("gift registry: home", page.getPageName());
        assertEquals("gift-registry/home", page.getViewId());
        Flagship.CustomInteraction tap = (Flagship.CustomInteraction) firefly.getData().get(1);
        assertEquals("gift registry: home", tap.getLocation());
        assertEquals("Quick Tip", tap.getValue());
    }
}
