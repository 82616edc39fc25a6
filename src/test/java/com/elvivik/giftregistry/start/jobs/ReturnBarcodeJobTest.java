package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.elvivik.GuestRegistry.R;

import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowActivity;

import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;
import com.elvivik.gram.model.common.StoreId;
import com.elvivik.gram.model.location.StoreAddress;
import com.elvivik.gram.model.location.StoreInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Job 19: make a return from the registry home: the return barcode screen fetches the registry's return barcode for the chosen store and shows it; changing the store shows the new store's barcode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnBarcodeJobTest extends JobTest {

    @Test
    public void makeAReturnShowsTheStoresReturnBarcode() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        JobSupport.call("POST", server.baseUrl() + "admin/purchase?registry_id=" + id + "&item_sequence_id=1&quantity=1", "");
        FragmentActivity home = JobSupport.openRegistryHome(app);
        // No store chosen yet: the return instructions, whose button opens the store finder.
        ShadowActivity.IntentForResult finder = JobSupport.openStoreFinder(home);
        shadowOf(home).receiveResult(finder.intent, Activity.RESULT_OK, new Intent().putExtra("storeInfo", store("1201", "Chicago State St",
                "1 S State St", "Chicago", "Cook", "IL", "60603", 41.8827, -87.6278)));
        StartCommand.settle();
        Fragment screen = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.makereturn.ReturnBarcodeFragment");
        assertEquals(barcodeAt(id, "1201"), shownBarcode(screen));

        // Change store: the finder covers the screen, which stops; when the finder hands back St Paul Midway, Android
        // starts the screen again and then delivers the result (before resuming it), so the start reloads Chicago's.
        JobSupport.click(screen.getView().findViewById(R.id.return_change_store));
        finder = shadowOf(home).getNextStartedActivityForResult();
        ActivityReflector lifecycle = reflector(ActivityReflector.class, home);
        lifecycle.performPause();
        lifecycle.performStop(true, "stop()");
        lifecycle.performRestart(true);
        shadowOf(home).receiveResult(finder.intent, Activity.RESULT_OK, new Intent().putExtra("storeInfo", store("2088", "St Paul Midway",
                "1300 University Ave W", "St Paul", "Ramsey", "MN", "55104", 44.9537, -93.1656)));
        lifecycle.performResume(false, "resume()");
        StartCommand.settle();
        assertTrue(JobSupport.texts(screen.getView()).toString(), JobSupport.texts(screen.getView()).contains("St Paul Midway"));
        assertEquals(barcodeAt(id, "2088"), shownBarcode(screen));
    }

    private static StoreInfo store(String id, String name, String street, String city, String county, String state, String zip, double lat, double lng) {
        return new StoreInfo(new StoreId(id), name, new StoreAddress(street + ", " + city + ", " + state + " " + zip, street, city, county, state, zip, lat, lng));
    }

    private static String barcodeAt(String registryId, String storeId) throws Exception {
        return JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + registryId + "/purchase_log?store_id=" + storeId, null)
                .getAsJsonObject("registries").get("barcode").getAsString();
    }

    /** What the shown barcode image decodes to (read with a white margin round it, as a scanner sees it on the screen). */
    private static String shownBarcode(Fragment screen) throws Exception {
        ImageView image = screen.getView().findViewById(R.id.return_barcode_image);
        assertTrue(image.isShown());
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight(), m = 20;
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        Arrays.fill(pixels, 0xFFFFFFFF);
        bitmap.getPixels(pixels, m * (w + 2 * m) + m, w + 2 * m, 0, 0, w, h);
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels)))).getText();
    }
}
