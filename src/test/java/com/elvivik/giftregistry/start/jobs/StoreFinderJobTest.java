/*
 * Runs the store finder end to end. A registry is stored and its home opened, then the finder
 * activity is built from the intent the home started for a result. A city is typed into the search
 * overlay and chosen, and a store is picked from the results. Robolectric does not pass new
 * intents or results between activities by itself, so the test does it by hand: the finder's next
 * started intent goes back through controller.newIntent, and the finder's result goes to the
 * home's onActivityResult under the recorded request code.
 */
package com.elvivik.giftregistry.start.jobs;

import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elvivik.giftregistry.databinding.StoreSearchOverlayBinding;
import com.elvivik.giftregistry.databinding.StoreSearchResultsBaseBinding;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.ui.storefinder.StoreFinderContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: from the return screen, the store finder: a city searched, its nearby stores listed, one chosen and handed back to the return barcode screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreFinderJobTest extends JobTest {

    @Test
    public void cityStoresListedAndTheChosenOneHandedBack() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        // Both the intent and the request code the home used to start the finder are kept. The
        // intent builds the finder just below, and the request code sends its result back to the
        // home at the end.
        ShadowActivity.IntentForResult finder = JobSupport.openStoreFinder(home);
        // setup() drives the finder through create, start and resume, so its fragments and bound
        // views exist before the test looks them up.
        ActivityController<StoreFinderContainerActivity> controller = Robolectric.buildActivity(StoreFinderContainerActivity.class, finder.intent).setup();
        StoreFinderContainerActivity finderActivity = controller.get();
        StartCommand.settle();

        // The search box opens the city search; a typed city is suggested and chosen.
        StoreSearchResultsBaseBinding screen = DataBindingUtil.findBinding(screenFragment(finderActivity).getView());
        JobSupport.click(screen.searchInput);
        // Clicking the screen's search box adds the city search as a dialog fragment under the tag
        // store_search, and the test finds it by that tag.
        DialogFragment overlay = (DialogFragment) finderActivity.getSupportFragmentManager().findFragmentByTag("store_search");
        StoreSearchOverlayBinding search = DataBindingUtil.findBinding(overlay.getView());
        search.searchInput.setText("Saint");
        StartCommand.settle();
        List<String> shown = new ArrayList<>();
        JobSupport.shownTexts(search.storeList, shown);
        assertTrue(shown.toString(), shown.toString().contains("Saint Paul MN, USA"));
        // Row 0 is clicked because the test expects the matched city to head the list; the
        // assertion above only checks that it appears somewhere in the list.
        JobSupport.click(search.storeList.getChildAt(0));
        // The finder is on top: the search comes back to it.
        controller.newIntent(shadowOf(finderActivity).getNextStartedActivity());
        StartCommand.settle();

        // The binding is fetched again after the new intent, so the assertions read the results
        // fragment's current view rather than the one bound before the search.
        screen = DataBindingUtil.findBinding(screenFragment(finderActivity).getView());
        shown.clear();
        JobSupport.shownTexts(screen.resultsList, shown);
        // The first result must be the Saint Paul store and no Chicago store may be listed. This
        // shows the results are limited to the chosen city's stores.
        assertTrue(shown.toString(), shown.get(0).equals("St Paul Midway") && !shown.toString().contains("Chicago"));
        RecyclerView stores = screen.resultsList;
        JobSupport.click(stores.getChildAt(0));
        // Picking a store must finish the finder, which means it has set the result that is read
        // on the next line.
        assertTrue(finderActivity.isFinishing());
        // The finder's result goes back under the request code it was started with.
        shadowOf(home).callOnActivityResult(finder.requestCode, shadowOf(finderActivity).getResultCode(), shadowOf(finderActivity).getResultIntent());
        StartCommand.settle();

        // After the result is delivered, the home shows the return barcode fragment, and it must
        // now display the chosen store's name.
        Fragment barcode = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment");
        shown.clear();
        JobSupport.shownTexts(barcode.getView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("St Paul Midway"));
    }

    /**
     * Finds the results screen by its fragment class name. It is used both before and after the
     * search because the fragment's view is read each time.
     */
    private static Fragment screenFragment(FragmentActivity finder) {
        return JobSupport.fragment(finder.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.storefinder.StoreSearchResultFragment");
    }
}
