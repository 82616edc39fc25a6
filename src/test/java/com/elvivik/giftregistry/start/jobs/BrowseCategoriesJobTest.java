package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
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
        home.findViewById(R.id.navigation_add_item).performClick();
        StartCommand.settle();
        View screen = home.getWindow().getDecorView();
        List<String> grid = texts(screen);
        assertTrue(grid.toString(), grid.contains("Baby Gear") && grid.contains("Nursery") && grid.contains("Toys"));

        // Nursery lists its kinds; swaddles open a search of that kind.
        tap(screen, "Nursery");
        List<String> kinds = texts(screen);
        assertTrue(kinds.toString(), kinds.contains("Monitors") && kinds.contains("Swaddles"));
        tap(screen, "Swaddles");
        Activity results = StartCommand.launch(home, shadowOf(home).getNextStartedActivity());
        List<String> found = texts(results.getWindow().getDecorView());
        assertTrue(found.toString(), found.contains("Swaddles") && found.contains("Search result count 2") && found.contains("Baby Monitor Video"));
    }

    /** Taps the view that shows the text (or its clickable parent). */
    private static void tap(View root, String text) throws Exception {
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        StartCommand.settle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(view, texts);
        return texts;
    }
}
