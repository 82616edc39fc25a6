package com.elvivik.giftregistry.start.jobs;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: an item of the list opens the edit screen; the wanted quantity, most wanted and the note reach the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditItemJobTest extends JobTest {

    @Test
    public void editedItemReachesTheServer() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        home.findViewById(R.id.navigation_my_registry).performClick();
        StartCommand.settle();
        Fragment mine = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment");
        JobSupport.first(mine.getView(), RecyclerView.class).getChildAt(1).performClick();
        FragmentActivity editor = (FragmentActivity) StartCommand.launch(home, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View screen = editor.findViewById(R.id.container);

        // The towel set (first in the list): three wanted, most wanted, and a note.
        AppCompatSpinner wanted = JobSupport.first(screen, AppCompatSpinner.class);
        for (int i = 0; i < wanted.getCount(); i++) {
            if ("3".equals(String.valueOf(wanted.getItemAtPosition(i)))) wanted.setSelection(i);
        }
        JobSupport.first(screen, SwitchCompat.class).performClick();
        JobSupport.first(screen, ImageButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The note dialog: its first button saves.
        DialogFragment note = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RegistryItemNoteDialogFragment");
        View dialog = note.getDialog().getWindow().getDecorView();
        JobSupport.first(dialog, EditText.class).setText("Any colour");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JobSupport.first(dialog, AppCompatButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Save (the button after Delete): the screen closes and the server has the change.
        ViewGroup buttons = (ViewGroup) JobSupport.first(screen, AppCompatButton.class).getParent();
        buttons.getChildAt(buttons.indexOfChild(JobSupport.first(screen, AppCompatButton.class)) + 1).performClick();
        StartCommand.settle();
        assertTrue(editor.isFinishing());
        JsonObject item = null;
        for (JsonElement e : JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null)
                .getAsJsonObject("registries").getAsJsonArray("items")) {
            if ("10000004".equals(e.getAsJsonObject().get("tcin").getAsString())) item = e.getAsJsonObject();
        }
        assertEquals("3", item.get("requested_quantity").getAsString());
        assertTrue(item.get("most_wanted_flag").getAsBoolean());
        assertEquals("Any colour", item.get("item_note").getAsString());
    }
}
