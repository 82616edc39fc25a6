/*
 * The test makes a one-colour PNG and a copy of a catalogue product image, and sets the
 * stubs.camera.image property to each in turn before the lens screen takes its picture. The first
 * photo must raise the no-results dialog and the second must open a results list, which is
 * scrolled row by row to collect its texts. The test then collapses the results header to check
 * how each image scales. Finally it adds a product from its row and reads the registry's items
 * back from the server. takePicture holds the timing that each shot needs.
 */
package com.elvivik.giftregistry.start.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.databinding.SearchOverlayBinding;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton;
import com.elvivik.giftregistry.view.lens.LensShutterButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: from the registry home's search, the camera: the first-use dialog, a photo matching nothing (the no-results dialog), then a photo of a product, whose matches are listed; one is added to the registry from its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LensJobTest extends JobTest {

    /**
     * This runs after each test so that a later test never finds a photo path left over from this
     * one.
     */
    @After
    public void closeCamera() {
        System.clearProperty("stubs.camera.image");
    }

    @Test
    public void photoOfAProductListsMatchingProducts() throws Exception {
        // The returned registry id is used at the end to read back the registry's items.
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 20);
        JobSupport.rememberGuest(app, server.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File green = File.createTempFile("green", ".png");
        // The picture is a plain 200 by 200 bitmap of one colour, written out as a PNG, so that it
        // is expected to match no product.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(0xFF10A020);
        try (FileOutputStream out = new FileOutputStream(green)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("stubs.camera.image", green.getPath());
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.search, 0);
        StartCommand.settle();
        // The search overlay is taken as the last fragment that the home's manager holds, so this
        // relies on the menu action having added it last.
        DialogFragment search = (DialogFragment) home.getSupportFragmentManager().getFragments().get(home.getSupportFragmentManager().getFragments().size() - 1);
        SearchOverlayBinding overlay = DataBindingUtil.findBinding(search.getView());
        JobSupport.click(overlay.voiceIcon); // the camera
        FragmentActivity lens = (FragmentActivity) StartCommand.launch(home, shadowOf(home).getNextStartedActivity());
        Dialog firstUse = ((DialogFragment) lens.getSupportFragmentManager().findFragmentByTag("lens_first_time")).getDialog();
        assertTrue(firstUse.isShowing());
        // android.R.id.button1 is the positive button of the dialog, which closes the first-use
        // dialog before the shutter is used.
        JobSupport.click(firstUse.findViewById(android.R.id.button1));

        takePicture(lens);
        DialogFragment noResults = (DialogFragment) lens.getSupportFragmentManager().findFragmentByTag("no_lens_results");
        assertTrue(noResults != null && noResults.getDialog().isShowing());
        JobSupport.click(noResults.getDialog().findViewById(android.R.id.button1));

        // A photo of the red stand mixer (the catalogue's product image).
        File mixer = File.createTempFile("mixer", ".png");
        // The image comes from the server's image path, which JobTest set up through
        // answerImageHost before any test ran.
        try (InputStream in = new URL(server.baseUrl() + "images/is/image/Store/10000001").openStream()) {
            Files.copy(in, mixer.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("stubs.camera.image", mixer.getPath());
        // The property is changed before the new lens is launched from a copy of the first lens's
        // intent, so this second shot reads the mixer file.
        lens = (FragmentActivity) StartCommand.launch(home, new android.content.Intent(lens.getIntent()));
        takePicture(lens);
        Activity results = StartCommand.launch(lens, shadowOf(lens).getNextStartedActivity());
        // One second of main-looper time lets delayed work on the results screen run before the
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartCommand.settle();
        // The matches, scrolled through: the red products, not the others.
        RecyclerView list = JobSupport.first(results.getWindow().getDecorView(), RecyclerView.class);
        List<String> shown = new ArrayList<>();
        // The list binds only the rows near its scroll position, so each position is scrolled to.
        // The texts are appended to one list, so repeated entries do not affect the contains
        // checks.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            JobSupport.shownTexts(list, shown);
        }
        assertTrue(shown.toString(), shown.contains("Stand Mixer 5qt"));
        assertTrue(shown.toString(), !shown.contains("Nonstick Cookware Set 10pc"));

        // The header collapsed: the cropped picture in its middle shrinks away, the preview behind it stays.
        ((android.support.design.widget.AppBarLayout) results.findViewById(R.id.app_bar)).setExpanded(false, false);
        // Collapsing with animation off means a single settle is enough before the scales are
        // read.
        StartCommand.settle();
        assertTrue(results.findViewById(R.id.cropped_image).getScaleX() < 1f);
        assertTrue(results.findViewById(R.id.preview_image).getScaleX() == 1f);

        // The blocks set added from its row's add button reaches the registry.
        JobSupport.click(JobSupport.first(JobSupport.row(list, "Building Blocks Set"), SmallAddToRegistryButton.class));
        // A null body means call sends a plain GET with no content.
        String items = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_items", null).toString();
        assertTrue(items, items.contains("\"10000011\""));
    }

    /** The shutter pressed; the shutter animation runs its time, then the search. */
    private static void takePicture(FragmentActivity lens) throws Exception {
        JobSupport.click(JobSupport.first(lens.getWindow().getDecorView(), LensShutterButton.class));
        // Six rounds of settling plus one second each, six seconds of main-looper time in all,
        // give the shutter animation time to finish before the search starts.
        for (int i = 0; i < 6; i++) {
            StartCommand.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        StartCommand.settle();
    }
}
