package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: from the welcome screen a new baby registry: name, type, sign-in, event details with its date, shipping address, confirm; it is made on the stand-in and its home shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateRegistryJobTest extends JobTest {

    @Test
    public void createABabyRegistryFromTheWelcomeScreen() throws Exception {
        JobSupport.installBrowser(app);
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        launcher.findViewById(R.id.welcome_primary_button).performClick();
        StartCommand.settle();
        JobSupport.withText(launcher.getWindow().getDecorView(), app.getString(R.string.getting_started_no_account)).performClick();
        StartCommand.settle();
        JobSupport.first(launcher.getWindow().getDecorView(), EditText.class).setText("Ann");
        JobSupport.click(JobSupport.first(launcher.getWindow().getDecorView(), Button.class));

        // The registry types: baby, then its confirmation; the home opens with the registry to finish.
        ShadowActivity.IntentForResult choose = shadowOf(launcher).getNextStartedActivityForResult();
        FragmentActivity chooser = (FragmentActivity) StartCommand.launch(launcher, choose.intent);
        JobSupport.click(JobSupport.first(chooser.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(2).itemView);
        JobSupport.click(JobSupport.first(chooser.getWindow().getDecorView(), Button.class));
        shadowOf(launcher).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        StartCommand.settle();
        FragmentActivity home = (FragmentActivity) StartCommand.launch(launcher, shadowOf(launcher).getNextStartedActivity());

        // Signing in from the menu opens the event details.
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.sign_in, 0);
        StartCommand.settle();
        while (!shadowOf(app).peekNextStartedActivity().hasExtra("authIntent")) shadowOf(app).getNextStartedActivity();
        JobSupport.signInOnThePage(app);
        ShadowActivity.IntentForResult detailsFor = shadowOf(home).getNextStartedActivityForResult();
        FragmentActivity details = (FragmentActivity) StartCommand.launch(home, detailsFor.intent);
        View root = details.getWindow().getDecorView();
        JobSupport.shown(root.findViewById(R.id.event_detail_registrant), EditText.class).get(1).setText("Lee");
        JobSupport.click(JobSupport.withText(root.findViewById(R.id.event_detail_registrant), app.getString(R.string.next)));
        JobSupport.click(root.findViewById(R.id.event_detail_coregistrant).findViewById(R.id.optional_prompt_not_now));
        JobSupport.click(JobSupport.first(root.findViewById(R.id.event_detail_date).findViewById(R.id.edit_content), EditText.class));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 4, 20);
        JobSupport.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        JobSupport.click(JobSupport.withText(root.findViewById(R.id.event_detail_date), app.getString(R.string.next)));
        JobSupport.click(last(JobSupport.shown((View) root.findViewById(R.id.event_detail_date).getParent(), Button.class)));

        // The shipping address (names filled in): street, city, state, zip, phone.
        List<EditText> address = JobSupport.shown(root, EditText.class);
        address.get(2).setText("1 Main St");
        address.get(4).setText("Minneapolis");
        Spinner state = JobSupport.first(root, Spinner.class);
        for (int i = 0; i < state.getCount(); i++) if ("MN".equals(String.valueOf(state.getItemAtPosition(i)))) state.setSelection(i);
        address.get(5).setText("55401");
        address.get(6).setText("6125550100");
        StartCommand.settle();
        Button save = last(JobSupport.shown((View) address.get(0).getParent(), Button.class));
        assertTrue(save.isEnabled());
        JobSupport.click(save);

        // Confirm: the registry is made on the stand-in, and the home shows it.
        Button create = null;
        for (Button b : JobSupport.shown(root, Button.class)) if (b.getText().toString().equals("Create registry")) create = b;
        JobSupport.click(create);
        JsonObject made = new JsonParser().parse(new Scanner(new URL(server.baseUrl() + "admin/registries").openStream(), "UTF-8")
                .useDelimiter("\\A").next()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("BABY", made.get("registry_type").getAsString());
        assertEquals("2027-05-20", made.getAsJsonObject("event_information").get("event_date").getAsString());
        assertEquals("1 Main St", made.getAsJsonArray("recipient_information_list").get(0).getAsJsonObject()
                .getAsJsonObject("shipping_address").get("address_line1").getAsString());
        shadowOf(home).receiveResult(detailsFor.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        StartCommand.settle();
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(home.findViewById(R.id.home_feed), texts);
        assertTrue(texts.toString(), texts.toString().contains("May 20, 2027"));
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
