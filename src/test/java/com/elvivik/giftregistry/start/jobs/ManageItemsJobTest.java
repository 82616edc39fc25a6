package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.support.v7.widget.AppCompatButton;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the My registry tab lists the registry's items by tab with a group gift's progress, explains an item going away, shares the registry's link, and a deleted item comes back with undo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageItemsJobTest extends JobTest {

    @Test
    public void myRegistryListsTheItemsAndUndoesADelete() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        // A fourth item, the desk lamp, is going away; toward a fifth, the stroller (149.99), guests gave 60.00 on the group-gift site.
        JobSupport.call("POST", server.baseUrl() + "grws/registries/v1/" + id + "/items", "{\"registries\":{\"products\":[{\"tcin\":\"10000012\"},{\"tcin\":\"10000008\"}]}}");
        JobSupport.call("POST", server.baseUrl() + "admin/group_gift?registry_id=" + id + "&item_sequence_id=5&amount=60.00", null);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.click(home.findViewById(R.id.navigation_my_registry));
        Fragment mine = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.my_registry.MyRegistryFragment");
        RecyclerView list = JobSupport.first(mine.getView(), RecyclerView.class);
        String all = scrolledTexts(list);
        assertTrue(all, all.contains("Stand Mixer 5qt") && all.contains("Coffee Maker 12 Cup") && all.contains("Cotton Bath Towel Set"));
        View stroller = JobSupport.row(list, "Travel Stroller");
        assertTrue(JobSupport.texts(stroller).toString(), JobSupport.texts(stroller).contains("$60 contributed") && JobSupport.first(stroller, ProgressBar.class).getProgress() == 40);

        // Replace: the lamp's row says it is going away, and its button tells what to do.
        JobSupport.click(JobSupport.first(JobSupport.row(list, "Desk Lamp LED"), ImageButton.class));
        DialogFragment replace = (DialogFragment) JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.my_registry.list.ReplaceItemDialogFragment");
        List<String> said = new ArrayList<>();
        JobSupport.shownTexts(replace.getDialog().getWindow().getDecorView(), said);
        assertTrue(said.toString(), said.contains("This item is going away."));
        replace.dismiss();
        StartCommand.settle();

        // Nothing is purchased yet: the Purchased tab says so.
        TabLayout tabs = JobSupport.first(mine.getView(), TabLayout.class);
        List<String> tabTexts = new ArrayList<>();
        JobSupport.shownTexts(tabs, tabTexts);
        // Each tab shows its count over its name: six gifts wanted, none purchased, none most wanted.
        assertEquals("[6, Items, 0, Purchased, 0, Most wanted]", tabTexts.toString());
        JobSupport.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(mine.getView(), texts);
        assertTrue(texts.toString(), texts.contains("No items purchased yet"));
        JobSupport.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));

        // Share: the chooser gets the registry's link.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        shadowOf(app).clearNextStartedActivities();
        JobSupport.click(JobSupport.first(mine.getView(), FloatingActionButton.class));
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(shared), shared.getStringExtra(Intent.EXTRA_TEXT).contains(id));

        // The first item is deleted on its edit screen; undo on the home screen keeps it.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JobSupport.click(list.getChildAt(1));
        Intent edit = shadowOf(app).getNextStartedActivity();
        Activity editor = StartCommand.launch(home, edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The delete waits four seconds for an undo: the person taps it at once.
        JobSupport.click(JobSupport.first(editor.findViewById(R.id.container), AppCompatButton.class));
        for (int i = 0; i < 40 && !editor.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(editor.isFinishing());
        shadowOf(home).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        JobSupport.click(home.findViewById(R.id.snackbar_action));
        Thread.sleep(5000);
        StartCommand.settle();
        assertEquals(5, JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null)
                .getAsJsonObject("registries").getAsJsonArray("items").size());
        all = scrolledTexts(list);
        assertTrue(all, all.contains("Stand Mixer 5qt") && all.contains("Coffee Maker 12 Cup") && all.contains("Cotton Bath Towel Set"));
    }

    /** The texts of every row, scrolling the list down as a person does. */
    private static String scrolledTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int page = 0; page < 50; page++) {
            JobSupport.shownTexts(list, texts);
            if (!list.canScrollVertically(1)) break;
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return texts.toString();
    }
}
