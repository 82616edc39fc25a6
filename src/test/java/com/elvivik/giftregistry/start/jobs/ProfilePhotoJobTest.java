package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the home header's photo button, an image picked from the gallery, the crop screen, the upload to the images route and the registry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoJobTest extends JobTest {

    @Test
    public void pickedPhotoIsCroppedAndUploaded() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        JobSupport.first(home.findViewById(R.id.home_feed), FloatingActionButton.class).performClick();
        StartCommand.settle();
        DialogFragment source = (DialogFragment) JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment");
        View sheet = source.getDialog().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(sheet, texts);
        assertEquals("[Take a photo, Choose from gallery]", texts.toString());
        shadowOf(app).clearNextStartedActivities();
        ((ViewGroup) JobSupport.first(sheet, TextView.class).getParent()).getChildAt(1).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The gallery hands back an image; the picker covered the home screen, which resumes after the result.
        File image = new File(app.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        new Instrumentation().callActivityOnPause(home);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        new Instrumentation().callActivityOnResume(home);
        StartCommand.settle();

        // Crop: "Use photo" uploads it and the crop screen closes.
        Fragment crop = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.photo.CropPhotoFragment");
        Button use = JobSupport.first(crop.getView(), Button.class);
        assertEquals("Use photo", use.getText().toString());
        use.performClick();
        StartCommand.settle();
        assertFalse(crop.isAdded());
        JsonObject photo = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_details", null)
                .getAsJsonObject("registries").getAsJsonArray("image_info").get(0).getAsJsonObject();
        assertEquals("profile", photo.get("type").getAsString());
        String url = photo.get("imageUrl").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "images/is/image/store/ugc/" + photo.get("imageId").getAsString()));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());

        // The stored photo: the button opens it on the crop screen from the image host.
        JobSupport.first(home.findViewById(R.id.home_feed), FloatingActionButton.class).performClick();
        StartCommand.settle();
        crop = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.photo.CropPhotoFragment");
        ImageView shown = crop.getView().findViewById(R.id.profile_photo);
        // The picture (400x300), fitted to the view
        assertEquals(4f / 3f, shown.getDrawable().getIntrinsicWidth() / (float) shown.getDrawable().getIntrinsicHeight(), 0.01f);
    }
}
