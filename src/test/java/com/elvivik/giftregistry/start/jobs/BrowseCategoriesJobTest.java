package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the add-items tab shows the registry type's categories; a category leads down to its kinds and to a search of one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseCategoriesJobTest extends JobTest {

    @Test
    public void categoriesLeadDownToASearch() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.click(home.findViewById(R.id.navigation_add_item));
        View screen = home.getWindow().getDecorView();
        List<String> grid = JobSupport.texts(screen);
        assertTrue(grid.toString(), grid.contains("Baby Gear") && grid.contains("Nursery") && grid.contains("Toys"));

        // Nursery lists its kinds; swaddles open a search of that kind (the stand-in knows nursery products only: seven).
        JobSupport.tap(screen, "Nursery");
        List<String> kinds = JobSupport.texts(screen);
        assertTrue(kinds.toString(), kinds.contains("Monitors") && kinds.contains("Swaddles"));
        JobSupport.tap(screen, "Swaddles");
        Activity results = StartCommand.launch(home, shadowOf(home).getNextStartedActivity());
        List<String> found = JobSupport.texts(results.getWindow().getDecorView());
        assertTrue(found.toString(), found.contains("Swaddles") && found.contains("7 results") && found.contains("Baby Monitor Video"));
    }
}
