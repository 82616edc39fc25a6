package com.elvivik.giftregistry.start.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.HorizontalQuantityStepper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: from the registry home's scan tab, the camera sees a product's barcode; the product is shown and added to the registry, and its quantity raised; a product with colours is added in the colour picked. A guest not signed in is asked to sign in first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobTest extends JobTest {

    @After
    public void closeCamera() {
        System.clearProperty("stubs.camera.image");
    }

    @Test
    public void scannedProductIsAddedAndItsQuantityRaised() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        FragmentActivity scan = openScan("490000000028"); // 10000002, not yet on the registry
        for (int i = 0; i < 10 && quantity(id, "10000002") == 0; i++) StartCommand.settle();
        assertEquals(1, quantity(id, "10000002"));

        Fragment results = JobSupport.fragment(scan.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.scan.result.ScanResultsFragment");
        List<String> shown = new ArrayList<>();
        JobSupport.shownTexts(results.getView(), shown);
        assertTrue(shown.toString(), shown.contains("Nonstick Cookware Set 10pc") && shown.contains(app.getString(R.string.scan_product_added)));
        ViewGroup stepper = (ViewGroup) JobSupport.first(results.getView(), HorizontalQuantityStepper.class).getChildAt(0);
        JobSupport.click(stepper.getChildAt(1)); // plus
        for (int i = 0; i < 10 && quantity(id, "10000002") == 1; i++) StartCommand.settle();
        assertEquals(2, quantity(id, "10000002"));

    }

    /** A product in two colours: its picker opens over the scan, Green is tapped and selected; the green one is added and shown as added. */
    @Test
    public void scannedProductWithColoursAddsThePickedOne() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Ann", 30);
        FragmentActivity scan = openScan("490000000134"); // 10000013, in Blue (10000131) and Green (10000132)
        DialogFragment picker = null;
        for (int i = 0; i < 10 && picker == null; i++) {
            StartCommand.settle();
            picker = (DialogFragment) JobSupport.fragment(scan.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.scan.result.select_variation.SelectVariationDialogFragment");
        }
        View sheet = picker.getDialog().getWindow().getDecorView();
        JobSupport.click(((RecyclerView) sheet.findViewById(R.id.dimension_value_list)).findViewHolderForAdapterPosition(1).itemView);
        JobSupport.tap(sheet, app.getString(R.string.variation_select));
        for (int i = 0; i < 10 && quantity(id, "10000132") == 0; i++) StartCommand.settle();
        assertEquals(1, quantity(id, "10000132"));

        Fragment results = JobSupport.fragment(scan.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.scan.result.ScanResultsFragment");
        List<String> shown = JobSupport.texts(results.getView());
        assertTrue(shown.toString(), shown.contains("Waffle Throw Blanket - Green") && shown.contains(app.getString(R.string.scan_product_added)));
    }

    /** A registry begun before signing in: the scan screen asks to sign in, and once signed in on the page, for the event details. */
    @Test
    public void scanAsksAGuestNotSignedInToSignInFirst() throws Exception {
        FragmentActivity home = JobSupport.beginRegistry(app, 2);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        JobSupport.click(home.findViewById(R.id.navigation_scan));
        Intent scanning = shadowOf(home).getNextStartedActivityForResult().intent;
        while (scanning.getComponent() == null) scanning = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity scan = StartCommand.launch(home, scanning);

        View screen = scan.findViewById(R.id.container);
        assertTrue(JobSupport.texts(screen).contains(app.getString(R.string.scan_sign_in)));
        JobSupport.tap(screen, "Sign in");
        while (!shadowOf(app).peekNextStartedActivity().hasExtra("authIntent")) shadowOf(app).getNextStartedActivity();
        JobSupport.signInOnThePage(app);
        assertTrue(JobSupport.texts(screen).toString(), JobSupport.texts(screen).contains(app.getString(R.string.scan_enter_details)));
    }

    /** The member's registry home, its scan tab, and the camera seeing the code. */
    private FragmentActivity openScan(String code) throws Exception {
        System.setProperty("stubs.camera.image", barcodeImage(code).getPath());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.click(home.findViewById(R.id.navigation_scan));
        FragmentActivity scan = (FragmentActivity) StartCommand.launch(home, shadowOf(home).getNextStartedActivityForResult().intent);
        // The device makes the preview surface.
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scan;
    }

    private static File barcodeImage(String code) throws Exception {
        BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 400, 160);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        File file = File.createTempFile("barcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The requested quantity of the product on the registry, as the stand-in keeps it (0 when not on it). */
    private int quantity(String id, String tcin) throws Exception {
        JsonObject registry = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).getAsJsonObject("registries");
        for (JsonElement item : registry.getAsJsonArray("items")) {
            if (tcin.equals(item.getAsJsonObject().get("tcin").getAsString())) return item.getAsJsonObject().get("requested_quantity").getAsInt();
        }
        return 0;
    }
}
