/*
 * Drives the add-to-registry flow from the search results. It stores a registry on the stub
 * server, opens the registry home, searches for "waffle", taps the first result's small add button
 * and chooses a colour in the sheet that opens. It then adds the item and reads the registry's
 * items back from the server. The inherited app and server, together with the JobSupport helpers,
 * do the setup, the taps and the view lookups.
 */
package com.elvivik.giftregistry.start.jobs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView;
import com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 8: from the search results the person adds a product; a product in several colours asks for the colour first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddItemJobTest extends JobTest {

    private static final String SHEET = "com.elvivik.giftregistry.ui.search.results.add_variation.AddVariationDialogFragment";

    @Test
    public void addsTheChosenVariationFromTheSearchResults() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        FragmentActivity results = (FragmentActivity) JobSupport.search(home, "waffle");

        JobSupport.click(JobSupport.first(results.getWindow().getDecorView(), SmallAddToRegistryButton.class));
        // The sheet is a dialog in its own window, so its views are searched from the dialog
        // window's decor view rather than the activity's.
        View sheet = ((DialogFragment) JobSupport.fragment(results.getSupportFragmentManager(), SHEET)).getDialog().getWindow().getDecorView();
        // The blanket comes in two colours: the sheet asks for one before it offers to add.
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(sheet, texts);
        assertTrue(texts.toString(), texts.contains("Waffle Throw Blanket"));
        View buttons = JobSupport.first(sheet, AddToRegistryButtonView.class);
        // While no colour is chosen, the add button's content description mentions COLOR.
        assertTrue(String.valueOf(JobSupport.first(buttons, Button.class).getContentDescription()).contains("COLOR"));

        // Green chosen, the sheet offers to add it; the green blanket reaches the registry.
        RecyclerView colours = sheet.findViewById(R.id.dimension_value_list);
        // Adapter position 1 is the second colour in the list, the green one according to the
        // title checked next.
        JobSupport.click(colours.findViewHolderForAdapterPosition(1).itemView);
        texts.clear();
        JobSupport.shownTexts(sheet, texts);
        assertTrue(texts.toString(), texts.contains("Waffle Throw Blanket - Green"));
        JobSupport.click(JobSupport.first(buttons, Button.class));
        // Adding closes the sheet, so the fragment manager no longer finds it by that class name.
        assertNull(JobSupport.fragment(results.getSupportFragmentManager(), SHEET));
        // Reads the registry's items back from the stub server and expects the item id "10000132"
        // among them.
        assertTrue(JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString().contains("\"10000132\""));
    }
}
