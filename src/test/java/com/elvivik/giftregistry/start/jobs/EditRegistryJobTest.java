package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.ui.event_details.detail.EventDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the registry home's "Registry detail" opens the registry's edit screen; a card opened by its edit button saves a new last name; unticking its visibility box makes the registry private on the stand-in; deleting the registry there removes it from the stand-in and the app starts over at the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditRegistryJobTest extends JobTest {

    @Test
    public void deleteTheRegistryFromItsEditScreen() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        Menu menu = JobSupport.homeToolbar(home).getMenu();
        menu.performIdentifierAction(R.id.registry_detail, 0);
        StartCommand.settle();
        Fragment edit = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.edit_registry.EditRegistryFragment");
        assertNotNull(edit);
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(edit.getView(), texts);
        assertTrue(texts.toString(), texts.contains("Ann Lee"));

        // The name card's edit button opens it; a new last name saved by its Next reaches the stand-in.
        View name = JobSupport.shown(edit.getView(), EventDetailView.class).get(0);
        JobSupport.click(name.findViewById(R.id.edit_button));
        JobSupport.shown(name, EditText.class).get(1).setText("Vega");
        StartCommand.settle();
        JobSupport.click(JobSupport.withText(name, app.getString(R.string.next)));
        assertEquals("Vega", JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_details", null)
                .getAsJsonObject("registries").getAsJsonArray("recipient_information_list").get(0).getAsJsonObject().get("last_name").getAsString());

        // The person unticks the visibility box: the registry turns private on the stand-in.
        List<CheckBox> boxes = JobSupport.shown(edit.getView(), CheckBox.class);
        CheckBox listed = boxes.get(boxes.size() - 1);
        assertTrue(listed.isChecked());
        JobSupport.click(listed);
        assertEquals("UNLISTED", JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_details", null)
                .getAsJsonObject("registries").getAsJsonObject("registry_information").get("visibility_settings").getAsString());

        // Its last button deletes the registry: gone on the stand-in, and the app starts over at the welcome screen.
        List<Button> buttons = JobSupport.shown(edit.getView(), Button.class);
        JobSupport.click(buttons.get(buttons.size() - 1));
        assertEquals("DELETE", JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_details", null)
                .getAsJsonObject("registries").get("registry_status").getAsString());
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.elvivik.giftregistry.ui.onboarding.OnboardingActivity", next.getComponent().getClassName());
        Activity welcome = StartCommand.launch(home, next);
        assertTrue(welcome.findViewById(R.id.welcome_primary_button).isShown());
    }
}
