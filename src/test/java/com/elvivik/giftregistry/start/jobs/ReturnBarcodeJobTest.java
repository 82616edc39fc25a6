package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.elvivik.GuestRegistry.R;

import org.robolectric.shadows.ShadowActivity;

import android.support.v4.app.Fragment;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;
import com.elvivik.gram.model.common.StoreId;
import com.elvivik.gram.model.location.StoreAddress;
import com.elvivik.gram.model.location.StoreInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: make a return from the registry home: the return barcode screen fetches the registry's return barcode and shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnBarcodeJobTest extends JobTest {

    @Test
    public void makeAReturnShowsTheReturnBarcode() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        JobSupport.call("POST", server.baseUrl() + "admin/purchase?registry_id=" + id + "&item_sequence_id=1&quantity=1", "");
        String barcode = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/purchase_log?store_id=1375", null)
                .getAsJsonObject("registries").get("barcode").getAsString();
        FragmentActivity home = JobSupport.openRegistryHome(app);
        // No store chosen yet: the return instructions, whose button opens the store finder.
        ShadowActivity.IntentForResult finder = JobSupport.openStoreFinder(home);
        StoreInfo store = new StoreInfo(new StoreId("1375"), "Minneapolis Downtown", new StoreAddress("900 Nicollet Mall, Minneapolis, MN 55403",
                "900 Nicollet Mall", "Minneapolis", "Hennepin", "MN", "55403", 44.9778, -93.265));
        shadowOf(home).receiveResult(finder.intent, Activity.RESULT_OK, new Intent().putExtra("storeInfo", store));
        StartCommand.settle();

        Fragment screen = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment");
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(screen.getView(), texts);
        assertTrue(texts.toString(), texts.toString().contains(barcode));
        ImageView image = screen.getView().findViewById(R.id.return_barcode_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }
}
