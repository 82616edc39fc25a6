/*
 * Checks the event-detail rules. It covers the date validity stream of DateValidationViewModel
 * over an EventDateModel, and how EventDetailType decides whether a registry type needs or offers
 * a co-registrant. It also checks how CoRegistrantModel's validity follows from that, and that
 * every RegistryType survives being written into a new registry detail and read back.
 */
package com.elvivik.giftregistry.ui.event_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.data.request.RegistryDetailFactory;
import com.elvivik.giftregistry.ui.event_details.detail.CoRegistrantModel;
import com.elvivik.giftregistry.ui.event_details.detail.DateValidationViewModel;
import com.elvivik.giftregistry.ui.event_details.detail.EventDateModel;
import io.reactivex.subscribers.TestSubscriber;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventDetailRulesTest {

    @Test
    public void eventDateInThePastOrTodayIsRefused() {
        EventDateModel model = new EventDateModel();
        DateValidationViewModel validation = new DateValidationViewModel(model);
        // Subscribing before any date is set records one value per date: the initial date plus the
        // three set below, four values in all.
        TestSubscriber<Boolean> valid = validation.getDateValidStream().test();

        model.setDate(LocalDate.now().minusDays(3));
        // Today is refused, so the rule requires a date strictly after today.
        model.setDate(LocalDate.now());
        model.setDate(LocalDate.now().plusDays(10));

        // The default date (tomorrow) is valid; a past date and today are refused.
        valid.assertValues(true, false, false, true);
        assertFalse(validation.isAfterToday(LocalDate.now().minusYears(1)));
    }

    @Test
    public void registryTypeThatNeedsCoRegistrantAsksForOne() {
        EventDetailType wedding = EventDetailType.Companion.fromRegistryEventType(RegistryType.WEDDING);
        assertTrue(wedding.getCoregistrantRequired());
        CoRegistrantModel required = new CoRegistrantModel();
        // The required flag is taken from the type's rule rather than hard-coded, so the test
        // follows whatever EventDetailType decides.
        required.setRequired(wedding.getCoregistrantRequired());
        required.setSkipped(true);
        // A required co-registrant cannot be skipped: the card stays invalid until names are valid.
        assertFalse(required.isValid());
        required.setValid(true);
        assertTrue(required.isValid());

        // For baby and misc registries, an optional card starts invalid and becomes valid once
        // skipped, unlike the required wedding card.
        for (RegistryType type : Arrays.asList(RegistryType.BABY, RegistryType.MISC)) {
            EventDetailType rules = EventDetailType.Companion.fromRegistryEventType(type);
            assertFalse(rules.getCoregistrantRequired());
            CoRegistrantModel optional = new CoRegistrantModel();
            optional.setRequired(rules.getCoregistrantRequired());
            assertFalse(optional.isValid());
            optional.setSkipped(true);
            assertTrue(optional.isValid());
        }
        // A college registry offers no co-registrant at all, not merely an optional one.
        assertEquals(false, EventDetailType.Companion.fromRegistryEventType(RegistryType.COLLEGE).getCoregistrantAvailable());
    }

    @Test
    public void newRegistryKeepsItsType() {
        // A generic type (birthday, pet...) travels as the registry's occasion, which is what tells it apart.
        for (RegistryType type : RegistryType.values()) {
            // For every RegistryType, the detail built for that type must map back to the same
            // type.
            assertEquals(type, RegistryType.Companion.fromRegistry(RegistryDetailFactory.INSTANCE.createRegistryDetail("Ann", type)));
        }
    }
}
