/*
 * Drives the item edit screen end to end against the server's registry API. Each test seeds a
 * registry, opens the registry home's My registry tab, taps a row, launches the edit activity from
 * the intent the tap recorded, changes fields and saves. The server is then read back over HTTP
 * and the edits are checked in its JSON. The first test covers a catalogue item (wanted quantity,
 * most wanted, a note with its length counter) and then a variation swap on a second item; the
 * second test covers external rows. tapRow and save are the shared steps, and save expects Save to
 * sit right after the first AppCompatButton in the same parent.
 */
package com.elvivik.giftregistry.start.jobs;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.variation.ProductVariationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: an item of the list opens the edit screen; the wanted quantity, most wanted, the note and a variation reach the server; so do an external item's edits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditItemJobTest extends JobTest {

    @Test
    public void editedItemReachesTheServer() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        // The product posted here is the one whose variation later replaces it: the final check
        // wants this number gone and the other variation's number present.
        JobSupport.call("POST", server.baseUrl() + "grws/registries/v1/" + id + "/items", "{\"registries\":{\"products\":[{\"tcin\":\"20000001\"}]}}");
        JobSupport.rememberGuest(app, server.baseUrl());
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.click(home.findViewById(R.id.navigation_my_registry));
        Fragment mine = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment");
        // Child index 1 of the attached views is tapped, not 0, so the tapped row is the second
        // child view laid out in the list.
        JobSupport.click(JobSupport.first(mine.getView(), RecyclerView.class).getChildAt(1));
        // The tap only records the edit screen's intent on the shadow application; launching that
        // intent through StartCommand gives the editor activity to drive.
        FragmentActivity editor = (FragmentActivity) StartCommand.launch(home, shadowOf(app).getNextStartedActivity());
        // Advancing the main looper clock by 100 ms runs the posted and delayed work that fills
        // the screen before it is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View screen = editor.findViewById(R.id.container);

        // The towel set (first in the list): three wanted, most wanted, and a note.
        AppCompatSpinner wanted = JobSupport.first(screen, AppCompatSpinner.class);
        for (int i = 0; i < wanted.getCount(); i++) {
            // The entry is matched by its label, not its position; if no entry reads "3" the
            // selection stays as it was and the check of "3" fails, and if two do, the later one
            // wins.
            if ("3".equals(String.valueOf(wanted.getItemAtPosition(i)))) wanted.setSelection(i);
        }
        JobSupport.click(JobSupport.first(screen, SwitchCompat.class));
        JobSupport.click(screen.findViewById(R.id.notes_edit_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The note dialog: its first button saves.
        DialogFragment note = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RegistryItemNoteDialogFragment");
        View dialog = note.getDialog().getWindow().getDecorView();
        // A note past its limit: the counter shows the count against the limit, in the error colour.
        JobSupport.first(dialog, EditText.class).setText(new String(new char[300]).replace('\0', 'a'));
        // Settling lets the text watcher update the counter before it is read.
        StartCommand.settle();
        TextView counter = dialog.findViewById(R.id.textinput_counter);
        assertEquals("300 / 250", counter.getText().toString());
        assertEquals(ContextCompat.getColor(counter.getContext(), R.color.design_error), counter.getCurrentTextColor());
        // A note within the limit replaces the long one before the dialog's first button is
        // clicked, so the server later holds "Any colour".
        JobSupport.first(dialog, EditText.class).setText("Any colour");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JobSupport.click(JobSupport.first(dialog, AppCompatButton.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Save (the button after Delete): the screen closes and the server has the change.
        save(screen);
        assertTrue(editor.isFinishing());
        // If no returned item has the tcin, item stays null and the first assertion below fails
        // with a NullPointerException.
        JsonObject item = null;
        for (JsonElement e : JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null)
                .getAsJsonObject("registries").getAsJsonArray("items")) {
            if ("10000004".equals(e.getAsJsonObject().get("tcin").getAsString())) item = e.getAsJsonObject();
        }
        assertEquals("3", item.get("requested_quantity").getAsString());
        assertTrue(item.get("most_wanted_flag").getAsBoolean());
        assertEquals("Any colour", item.get("item_note").getAsString());

        // The blanket: its colour picker on the edit screen, pink chosen and saved; the registry holds pink instead.
        tapRow(mine.getView(), "Knit Baby Blanket");
        editor = (FragmentActivity) StartCommand.launch(home, shadowOf(app).getNextStartedActivity());
        StartCommand.settle();
        screen = editor.findViewById(R.id.container);
        ProductVariationView picker = JobSupport.first(screen, ProductVariationView.class);
        // Adapter position 1 is the second value in the dimension list; its view holder exists
        // only while that row is laid out, which the settle above allows for.
        JobSupport.click(((RecyclerView) picker.findViewById(R.id.dimension_value_list)).findViewHolderForAdapterPosition(1).itemView);
        save(screen);
        assertTrue(editor.isFinishing());
        String after = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        // The whole JSON text is both checked and used as the failure message, so a failing run
        // shows what the server held.
        assertTrue(after, after.contains("\"20000003\"") && !after.contains("\"20000001\""));
    }

    @Test
    public void editedExternalItemReachesTheServer() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Ray", 61);
        // The external item is seeded through the server's admin endpoint, keyed by the registry
        // id in the query string.
        JobSupport.call("POST", server.baseUrl() + "admin/external_item?registry_id=" + id, "{\"item_type\":\"honeyfund\",\"item_id\":\"2\"}");
        JobSupport.rememberGuest(app, server.baseUrl());
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.click(home.findViewById(R.id.navigation_my_registry));
        Fragment mine = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment");
        // The same item as a registry row (added from another store): two wanted, saved.
        tapRow(mine.getView(), "Item");
        FragmentActivity editor = (FragmentActivity) StartCommand.launch(home, shadowOf(app).getNextStartedActivity());
        StartCommand.settle();
        View screen = editor.findViewById(R.id.container);
        AppCompatSpinner wanted = JobSupport.first(screen, AppCompatSpinner.class);
        for (int i = 0; i < wanted.getCount(); i++) {
            if ("2".equals(String.valueOf(wanted.getItemAtPosition(i)))) wanted.setSelection(i);
        }
        save(screen);
        assertTrue(editor.isFinishing());
        // The honeyfund row: its edit screen; most wanted and a note, then save.
        tapRow(mine.getView(), app.getString(R.string.honeyfund_travel));
        editor = (FragmentActivity) StartCommand.launch(home, shadowOf(app).getNextStartedActivity());
        StartCommand.settle();
        screen = editor.findViewById(R.id.container);
        List<SwitchCompat> switches = JobSupport.shown(screen, SwitchCompat.class);
        // The last of the switches currently shown is the one toggled; hidden switches are not
        // counted.
        JobSupport.click(switches.get(switches.size() - 1));
        JobSupport.click(screen.findViewById(R.id.notes_edit_button));
        View dialog = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("RegistryItemNoteDialogFragment")).getDialog().getWindow().getDecorView();
        JobSupport.first(dialog, EditText.class).setText("For the trip");
        StartCommand.settle();
        JobSupport.click(JobSupport.first(dialog, AppCompatButton.class));
        // Every shown button that is not a CompoundButton is clicked in order; switches and check
        // boxes extend CompoundButton and so are skipped.
        for (android.widget.Button save : JobSupport.shown(screen, android.widget.Button.class)) {
            if (!(save instanceof android.widget.CompoundButton)) JobSupport.click(save);
        }
        assertTrue(editor.isFinishing());
        // Only the external_items part of the response is read, turned into JSON text for the
        // substring checks below.
        String after = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null)
                .getAsJsonObject("registries").get("external_items").toString();
        // The quantity is matched as the JSON string "2" and the flag as the boolean true.
        assertTrue(after, after.contains("\"requested_quantity\":\"2\"") && after.contains("\"most_wanted_flag\":true") && after.contains("For the trip"));
    }

    /** Scrolls the item list to the row that shows the text, and taps it. */
    private static void tapRow(View root, String text) throws Exception {
        // JobSupport.row finds the row showing the text in the first RecyclerView under root; the
        // same text is passed again to tap.
        JobSupport.tap(JobSupport.row(JobSupport.first(root, RecyclerView.class), text), text);
    }

    /** Save, the button after Delete. */
    private static void save(View screen) throws Exception {
        // Settling first lets pending layout and bindings finish so the buttons are in place.
        StartCommand.settle();
        ViewGroup buttons = (ViewGroup) JobSupport.first(screen, AppCompatButton.class).getParent();
        // The first AppCompatButton on the screen is taken as Delete; Save is its next sibling in
        // the same parent, at its index plus one.
        JobSupport.click(buttons.getChildAt(buttons.indexOfChild(JobSupport.first(screen, AppCompatButton.class)) + 1));
    }
}
