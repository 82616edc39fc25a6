package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.gram.model.image.ImageDimensions;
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
        bitmap.eraseColor(Color.RED);
        Canvas left = new Canvas(bitmap);
        left.clipRect(0, 0, 100, 300);
        left.drawColor(Color.BLUE);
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
        assertEquals("400x300", shown.getDrawable().getIntrinsicWidth() + "x" + shown.getDrawable().getIntrinsicHeight());

        // Two fingers spread to zoom in, then one drags the photo left: the circle holds its red right-hand part.
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x - 90, y));
        home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 90, y, x + 90, y));
        for (int d = 100; d <= 150; d += 10) {
            home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x - d, y, x + d, y));
        }
        home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 150, y, x + 150, y));
        home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x - 150, y));
        down = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x, y));
        for (int d = 20; d <= 200; d += 20) {
            home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x - d, y));
        }
        home.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x - 200, y));
        JobSupport.first(crop.getView(), Button.class).performClick();
        StartCommand.settle();
        photo = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_details", null)
                .getAsJsonObject("registries").getAsJsonArray("image_info").get(0).getAsJsonObject();
        ImageDimensions area = ImageDimensions.Companion.parse(photo.get("dimension").getAsString());
        Bitmap stored = BitmapFactory.decodeStream(new java.net.URL(url).openStream());
        for (float part : new float[] {0.05f, 0.5f, 0.95f}) {
            int pixel = stored.getPixel((int) (area.getXOrigin() + part * area.getWidth()), (int) (area.getYOrigin() + area.getHeight() / 2));
            assertTrue(area + " " + Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }

    private static MotionEvent touch(long down, int action, float... xy) {
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < pointers.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers.length, pointers, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
