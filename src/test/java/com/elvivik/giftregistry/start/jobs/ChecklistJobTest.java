package com.elvivik.giftregistry.start.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the checklist tab lists the registry type's categories; a tick reaches the server; a category opens the search of its products. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChecklistJobTest extends JobTest {

    @Test
    public void checklistTicksAndOpensACategory() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.click(home.findViewById(R.id.navigation_checklist));
        Fragment checklist = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.checklist.ChecklistFragment");
        RecyclerView list = JobSupport.first(checklist.getView(), RecyclerView.class);

        // Baby Gear, the first category, has no items: the person ticks it by hand.
        JobSupport.click(JobSupport.first(list, CheckBox.class));
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(checklist.getView(), texts);
        assertTrue(texts.toString(), texts.contains("Baby Gear") && texts.contains("1 of 3 completed"));
        // The bar fills to the share shown in its label.
        ProgressBar bar = checklist.getView().findViewById(R.id.checklist_progress);
        assertTrue(texts.toString(), bar.getProgress() > 0 && texts.contains(bar.getProgress() + "% done"));
        JsonObject gear = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/checklists?registry_type=BABY", null)
                .getAsJsonObject("registries").getAsJsonArray("categories").get(0).getAsJsonObject();
        assertEquals("babygear", gear.get("checklist_id").getAsString());
        assertTrue(gear.get("checked").getAsBoolean());

        // Its row opens the search for the category's first product type.
        shadowOf(app).clearNextStartedActivities();
        JobSupport.click(((ViewGroup) list.getChildAt(1)).getChildAt(0));
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elvivik.giftregistry.ui.search.results.SearchResultsContainerActivity", search.getComponent().getClassName());
        assertEquals("Baby Gear", search.getStringExtra("checklistCategory"));
        assertEquals("babygear-0", search.getStringExtra("endecaId"));
        // The search shows the category's products.
        texts.clear();
        JobSupport.shownTexts(StartCommand.launch(home, search).getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Baby Gear") && texts.contains("Convertible Car Seat"));
    }
}
