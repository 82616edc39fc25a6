package com.elvivik.giftregistry.start.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.CircularImageView;
import com.elvivik.giftregistry.view.photo.CropPhotoMaskView;
import com.elvivik.gram.model.image.ImageDimensions;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: the home header's photo button, a picture picked from the gallery or taken with the camera, the crop screen,
 * the upload to the image host and the registry; the header then shows the crop, and the button reopens the stored
 * photo at its crop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoJobTest extends JobTest {

    @Test
    public void pickedPhotoIsCroppedUploadedAndReopenedAtItsCrop() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);
        View sheet = openSheet(home);
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(sheet, texts);
        assertEquals("[Take a photo, Choose from gallery]", texts.toString());
        shadowOf(app).clearNextStartedActivities();
        JobSupport.tap(sheet, "Choose from gallery");
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // The gallery hands back the picture.
        File image = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            writePicture(out);
        }
        handBack(home, pick, new Intent().setData(Uri.fromFile(image)));
        cropRightPartAndCheck(home, id);

        // Change: the button reopens the stored photo with the red part under the circle.
        JobSupport.click(JobSupport.first(home.findViewById(R.id.home_feed), FloatingActionButton.class));
        Fragment crop = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.photo.CropPhotoFragment");
        CropPhotoMaskView viewfinder = crop.getView().findViewById(R.id.viewfinder);
        assertRed(crop.getView().findViewById(R.id.profile_photo), viewfinder.getCircleBounds());
    }

    @Test
    public void takenPhotoIsCroppedAndUploaded() throws Exception {
        String id = JobSupport.storeRegistry(app, server.baseUrl(), "Baby Ray", 61);
        FragmentActivity home = JobSupport.openRegistryHome(app);

        // The person refuses the home's location prompt, and then the camera: the home says so.
        answerPrompt(home, Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_DENIED);
        JobSupport.tap(openSheet(home), "Take a photo");
        answerPrompt(home, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        assertNotNull(JobSupport.withText(home.getWindow().getDecorView(), app.getString(R.string.profile_photo_camera_permission_denied)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the message, which covers the foot of the screen, goes

        // Allowed: the camera app gets a content address for a file in the app's files, writes the picture there
        // and hands back OK.
        JobSupport.tap(openSheet(home), "Take a photo");
        answerPrompt(home, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            writePicture(out);
        }
        assertTrue(new File(app.getFilesDir(), output.getLastPathSegment()).length() > 0);
        handBack(home, capture, null);
        cropRightPartAndCheck(home, id);
    }

    /** The home header's photo button, and the sheet it opens. */
    private static View openSheet(FragmentActivity home) throws Exception {
        JobSupport.click(JobSupport.first(home.findViewById(R.id.home_feed), FloatingActionButton.class));
        DialogFragment source = (DialogFragment) JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.photo.ChoosePhotoSourceDialogFragment");
        return source.getDialog().getWindow().getDecorView();
    }

    /** The person answers the system's prompt for the permission, the next one that the home started. */
    private void answerPrompt(FragmentActivity home, String permission, int answer) throws Exception {
        ShadowActivity.IntentForResult prompt = shadowOf(home).getNextStartedActivityForResult();
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(prompt.intent.getAction())) {
            prompt = shadowOf(home).getNextStartedActivityForResult();
        }
        String[] names = prompt.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(permission, names[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(permission);
        }
        shadowOf(home).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {answer}));
        StartCommand.settle();
    }

    /** A 3200x2400 picture, its left quarter blue and the rest red. */
    private static void writePicture(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(3200, 2400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas left = new Canvas(bitmap);
        left.clipRect(0, 0, 800, 2400);
        left.drawColor(Color.BLUE);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    /** The picker or camera, which covered the home screen, hands back OK; the home resumes after the result. */
    private static void handBack(FragmentActivity home, Intent request, Intent data) throws Exception {
        new Instrumentation().callActivityOnPause(home);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, data);
        new Instrumentation().callActivityOnResume(home);
        StartCommand.settle();
    }

    /** On the crop screen, the picture's red part is put under the circle and used; the crop sent and the header show it. */
    private void cropRightPartAndCheck(FragmentActivity home, String id) throws Exception {
        // The photo, dragged left as far as the circle lets it go, has its red right-hand part under the circle;
        // "Use photo" uploads it and the crop screen closes.
        Fragment crop = JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.photo.CropPhotoFragment");
        View shown = crop.getView().findViewById(R.id.profile_photo);
        float[] at = JobSupport.centre(shown);
        float x = at[0];
        float y = at[1];
        long down = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int d = 40; d <= 400; d += 40) {
            home.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - d, y, 0));
        }
        home.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 400, y, 0));
        JobSupport.tap(crop.getView(), "Use photo");
        assertFalse(crop.isAdded());

        // The crop sent covers the picture's right three quarters, and the whole picture went up, scaled to 2000 px.
        JsonObject photo = JobSupport.call("GET", server.baseUrl() + "grws/registries/v1/" + id + "/registry_details", null)
                .getAsJsonObject("registries").getAsJsonArray("image_info").get(0).getAsJsonObject();
        ImageDimensions area = ImageDimensions.Companion.parse(photo.get("dimension").getAsString());
        String sent = area.toString();
        assertEquals(sent, 0.25f, area.getXOrigin(), 0.01f);
        assertEquals(sent, 1f, area.getXOrigin() + area.getWidth(), 0.01f);
        assertEquals(sent, 0f, area.getYOrigin(), 0.01f);
        assertEquals(sent, 1f, area.getHeight(), 0.01f);
        Bitmap stored = BitmapFactory.decodeStream(new java.net.URL(server.baseUrl() + "images/is/image/store/ugc/"
                + photo.get("imageId").getAsString() + ".tif").openStream());
        assertEquals("2000x1500", stored.getWidth() + "x" + stored.getHeight());

        // The header shows the crop: red across it.
        View avatar = JobSupport.first(home.findViewById(R.id.home_feed), CircularImageView.class);
        assertRed(avatar, new RectF(0, 0, avatar.getWidth(), avatar.getHeight()));
    }

    /** The view, drawn, is red at the left, the middle and the right of the area's horizontal middle line. */
    private static void assertRed(View view, RectF area) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        for (float part : new float[] {0.1f, 0.5f, 0.9f}) {
            int pixel = drawn.getPixel((int) (area.left + part * area.width()), (int) area.centerY());
            assertTrue(part + " " + Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
        }
    }
}
