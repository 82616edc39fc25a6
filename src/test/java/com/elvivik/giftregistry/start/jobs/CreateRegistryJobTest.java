package com.elvivik.giftregistry.start.jobs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: from the welcome screen a new registry of each type whose event details differ: name, type, sign-in, event details, shipping address, confirm; it is made on the stand-in and its home shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateRegistryJobTest extends JobTest {

    private FragmentActivity home;
    private FragmentActivity details;
    private ShadowActivity.IntentForResult detailsFor;
    private View root;

    @Test
    public void createABabyRegistryFromTheWelcomeScreen() throws Exception {
        openEventDetails(2, "baby@example.com");
        registrant();
        JobSupport.click(card(R.id.event_detail_coregistrant).findViewById(R.id.optional_prompt_not_now));
        LocalDate day = date(150);
        JsonObject made = shipAndCreate();
        assertEquals("BABY", made.get("registry_type").getAsString());
        assertEquals(day.toString(), made.getAsJsonObject("event_information").get("event_date").getAsString());
        assertEquals("1 Main St", made.getAsJsonArray("recipient_information_list").get(0).getAsJsonObject()
                .getAsJsonObject("shipping_address").get("address_line1").getAsString());
        assertTrue(homeTexts().contains(shown(day)));
    }

    /** A wedding asks for the partner after the registrant, and for the event's location after the date. */
    @Test
    public void createAWeddingRegistryWithPartnerAndLocation() throws Exception {
        openEventDetails(1, "wedding@example.com");
        registrant();
        List<EditText> partner = JobSupport.shown(card(R.id.event_detail_coregistrant), EditText.class);
        partner.get(0).setText("Omar");
        partner.get(1).setText("Diaz");
        next(R.id.event_detail_coregistrant);
        LocalDate day = date(600);
        JobSupport.first(card(R.id.event_detail_location), EditText.class).setText("Hudson");
        Spinner state = JobSupport.first(card(R.id.event_detail_location), Spinner.class);
        for (int i = 0; i < state.getCount(); i++) if ("WI".equals(String.valueOf(state.getItemAtPosition(i)))) state.setSelection(i);
        next(R.id.event_detail_location);
        JsonObject made = shipAndCreate();
        assertEquals("WEDDING", made.get("registry_type").getAsString());
        assertEquals("Diaz", made.getAsJsonArray("recipient_information_list").get(1).getAsJsonObject().get("last_name").getAsString());
        JsonObject event = made.getAsJsonObject("event_information");
        assertEquals(day + " Hudson WI", event.get("event_date").getAsString() + " " + event.get("event_city").getAsString() + " " + event.get("state").getAsString());
        assertTrue(homeTexts().contains(shown(day)));
    }

    /** A college registry asks for the school after the registrant, and no partner. */
    @Test
    public void createACollegeRegistryWithItsSchool() throws Exception {
        openEventDetails(3, "college@example.com");
        registrant();
        JobSupport.first(card(R.id.event_detail_school), EditText.class).setText("Carleton College");
        next(R.id.event_detail_school);
        assertTrue(JobSupport.texts(card(R.id.event_detail_school)).contains("Carleton College"));
        LocalDate day = date(250);
        JsonObject made = shipAndCreate();
        assertEquals("COLLEGE", made.get("registry_type").getAsString());
        assertEquals("Carleton College", made.getAsJsonArray("recipient_information_list").get(0).getAsJsonObject().get("school_name").getAsString());
        assertTrue(homeTexts().contains(shown(day)));
    }

    /** Name "Ann", the type at the position, sign-in from the home's menu with the email: the event details open. */
    private void openEventDetails(int typePosition, String email) throws Exception {
        home = JobSupport.beginRegistry(app, typePosition);

        // Signing in from the menu opens the event details.
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.sign_in, 0);
        StartCommand.settle();
        while (!shadowOf(app).peekNextStartedActivity().hasExtra("authIntent")) shadowOf(app).getNextStartedActivity();
        JobSupport.signInOnThePage(app, email);
        detailsFor = shadowOf(home).getNextStartedActivityForResult();
        details = (FragmentActivity) StartCommand.launch(home, detailsFor.intent);
        root = details.getWindow().getDecorView();
    }

    private View card(int id) {
        return root.findViewById(id);
    }

    /** The card's Next, once the card has taken what was typed. */
    private void next(int id) throws Exception {
        StartCommand.settle();
        JobSupport.click(JobSupport.withText(card(id), app.getString(R.string.next)));
    }

    private void registrant() throws Exception {
        JobSupport.shown(card(R.id.event_detail_registrant), EditText.class).get(1).setText("Lee");
        next(R.id.event_detail_registrant);
    }

    /** The event date the given number of days from today, picked on the date card. */
    private LocalDate date(int daysAhead) throws Exception {
        LocalDate day = LocalDate.now().plusDays(daysAhead);
        // Once the card has scrolled into view, one finger's touch on the date field, down and up through the screen,
        // opens the picker and brings up no keyboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText field = JobSupport.first(card(R.id.event_detail_date).findViewById(R.id.edit_content), EditText.class);
        float[] at = JobSupport.centre(field);
        long down = SystemClock.uptimeMillis();
        details.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        details.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        StartCommand.settle();
        assertFalse(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        JobSupport.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        next(R.id.event_detail_date);
        return day;
    }

    /** The date as the home shows it. */
    private static String shown(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US));
    }

    /** The details' Next, the shipping address (names filled in: street, city, state, zip, phone), Create registry: the registry made on the stand-in. */
    private JsonObject shipAndCreate() throws Exception {
        JobSupport.click(JobSupport.withText(root, app.getString(R.string.next)));
        JobSupport.saveAddress(root, "1 Main St", "Minneapolis", "55401");
        JobSupport.click(JobSupport.withText(root, app.getString(R.string.button_create_registry)));
        JsonArray made = new JsonParser().parse(new Scanner(new URL(server.baseUrl() + "admin/registries").openStream(), "UTF-8")
                .useDelimiter("\\A").next()).getAsJsonArray();
        return made.get(made.size() - 1).getAsJsonObject();
    }

    /** Back on the home with the made registry: its texts. */
    private String homeTexts() throws Exception {
        shadowOf(home).receiveResult(detailsFor.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        StartCommand.settle();
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(home.findViewById(R.id.home_feed), texts);
        return texts.toString();
    }
}
