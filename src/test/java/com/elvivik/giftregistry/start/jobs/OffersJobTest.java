package com.elvivik.giftregistry.start.jobs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 18: the registry home's offers entry shows the completion coupon from the server, and its detail the barcodes; a registry with no items is not ready. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OffersJobTest extends JobTest {

    @Test
    public void offersShowTheCompletionCouponAndItsBarcodes() throws Exception {
        // The event is 20 days ahead: the completion coupon is out.
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.offers, 0);
        StartCommand.settle();
        Fragment offers = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.offers.OffersFragment");
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(offers.getView(), texts);
        assertTrue(texts.toString(), texts.contains("ONL" + id.substring(0, 9).toUpperCase(Locale.US)));

        // The store coupon's detail: its code and the registry's, as barcodes.
        JobSupport.click(JobSupport.first(offers.getView(), Button.class));
        texts.clear();
        JobSupport.shownTexts(offers.getView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("C" + id.substring(0, 11).toUpperCase(Locale.US)));
        ImageView barcode = JobSupport.first(offers.getView(), ImageView.class);
        assertNotNull(barcode);
        assertTrue(barcode.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aRegistryWithNoItemsIsNotReadyForOffers() throws Exception {
        // The event is 20 days ahead, but its three items are taken off: no coupon yet.
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Ray", 21);
        JobSupport.call("PUT", server.baseUrl() + "grws/registries/v1/" + id + "/items/1", "{\"registries\":{\"status\":\"DELETE\","
                + "\"products\":[{\"item_sequence_id\":\"1\"},{\"item_sequence_id\":\"2\"},{\"item_sequence_id\":\"3\"}]}}");
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.offers, 0);
        StartCommand.settle();
        Fragment offers = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.offers.OffersFragment");
        List<String> texts = JobSupport.texts(offers.getView());
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.offers_about_coupons)));
    }
}
