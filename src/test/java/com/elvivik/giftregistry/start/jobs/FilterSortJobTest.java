package com.elvivik.giftregistry.start.jobs;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: in the search results' filter drawer, a brand, a price and a sort order re-run the search, and the results follow them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterSortJobTest extends JobTest {

    @Test
    public void aBrandAndASortOrderReRunTheSearch() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        View screen = JobSupport.search(JobSupport.openRegistryHome(app), "set").getWindow().getDecorView();

        List<String> before = JobSupport.texts(screen.findViewById(R.id.container));
        assertTrue(before.toString(), before.contains("4 results"));

        // The filter drawer: the brand Softhome, then the sort by price, high to low.
        JobSupport.click(JobSupport.first(screen, FloatingActionButton.class));
        frames(screen);
        View drawer = screen.findViewById(R.id.filter_menu_container);
        JobSupport.tap(drawer, "Brand");
        JobSupport.tap(drawer, "Softhome");
        JobSupport.click(JobSupport.first(drawer, Button.class));
        // The prices offered are counted within Softhome: its two sets, both kept when that price is picked too.
        JobSupport.tap(drawer, "Price");
        assertEquals("[Done, Price, $25 - $50, (2)]", JobSupport.texts(drawer).toString());
        JobSupport.tap(drawer, "$25 - $50");
        JobSupport.click(JobSupport.first(drawer, Button.class));
        JobSupport.tap(drawer, "relevance");
        JobSupport.tap(drawer, "price: high to low");
        JobSupport.click(JobSupport.first(drawer, Button.class));

        // The search ran again with all three: Softhome's two sets, the dearer first.
        List<String> after = JobSupport.texts(screen.findViewById(R.id.container));
        assertTrue(after.toString(), after.contains("2 results"));
        RecyclerView list = JobSupport.first(screen.findViewById(R.id.container), RecyclerView.class);
        int sheets = list.getChildAdapterPosition(JobSupport.row(list, "Percale Sheet Set Queen"));
        int towels = list.getChildAdapterPosition(JobSupport.row(list, "Cotton Bath Towel Set"));
        assertTrue(after.toString(), towels > sheets);
    }

    @Test
    public void aPickThatTheOtherPicksLeaveEmptyStaysListed() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Ray", 61);
        View screen = JobSupport.search(JobSupport.openRegistryHome(app), "nursery").getWindow().getDecorView();
        JobSupport.click(JobSupport.first(screen, FloatingActionButton.class));
        frames(screen);
        View drawer = screen.findViewById(R.id.filter_menu_container);
        pick(drawer, "Color", "White", "Blue");
        pick(drawer, "Brand", "Tinysteps", "Watchful");
        pick(drawer, "Price", "$100 and up");
        assertTrue(JobSupport.texts(screen).toString(), JobSupport.texts(screen).contains("3 results"));

        // Watchful has nothing within white or blue at $100 and up, and stays listed, ticked, to be unticked.
        JobSupport.tap(drawer, "Brand");
        assertEquals("[Done, Brand, Watchful, (0), Tinysteps, (3)]", JobSupport.texts(drawer).toString());
        pick(drawer, null, "Watchful");
        assertTrue(JobSupport.texts(drawer).toString(), JobSupport.texts(drawer).contains("Tinysteps"));
        assertTrue(JobSupport.texts(screen).toString(), JobSupport.texts(screen).contains("3 results"));

        // Blue too, left empty: clearing the colors gives Tinysteps at $100 and up, the gray chair with the white pieces.
        JobSupport.click(((View) JobSupport.withText(drawer, "Color").getParent()).findViewById(R.id.group_clear));
        assertTrue(JobSupport.texts(screen).toString(), JobSupport.texts(screen).contains("4 results"));
    }

    /** In the drawer's group (or the group already open when null), taps each value, then Done. */
    private static void pick(View drawer, String group, String... values) throws Exception {
        if (group != null) {
            JobSupport.tap(drawer, group);
        }
        for (String value : values) {
            JobSupport.tap(drawer, value);
        }
        JobSupport.click(JobSupport.first(drawer, Button.class));
    }

    /** Draws the screen frame by frame for a second, as the display would while the drawer slides. */
    private static void frames(View screen) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            screen.draw(new Canvas(bitmap));
        }
        StartCommand.settle();
    }
}
