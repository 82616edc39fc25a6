// Stand-in for Google's CameraView library (com.google.android.cameraview), which no registry
// serves. The camera is a device; this stand-in's camera sees the image file named by the system
// property "stubs.camera.image": once started, the view shows it as the preview (scaled to fill
// the view), and takePicture hands its bytes to the callbacks. With the property unset or the file
// unreadable, the camera does not open and no picture is taken.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    /** The system property that names the image file the camera sees. */
    public static final String IMAGE_PROPERTY = "stubs.camera.image";

    private static final String TAG = "CameraView";

    private final List<Callback> callbacks = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private byte[] picture;
    private Bitmap preview;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Opens the camera and shows its preview. */
    public void start() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            Log.w(TAG, "start: no camera (" + IMAGE_PROPERTY + " is not set)");
            return;
        }
        try {
            picture = readFile(path);
        } catch (IOException e) {
            Log.w(TAG, "start: camera image cannot be read: " + path, e);
            return;
        }
        preview = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        invalidate();
    }

    private static byte[] readFile(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Closes the camera. */
    public void stop() {
        picture = null;
        preview = null;
        invalidate();
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Takes a picture; the callbacks receive its JPEG (or other image file) bytes on the main thread. */
    public void takePicture() {
        final byte[] data = picture;
        if (data == null) {
            Log.w(TAG, "takePicture: camera is not open");
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onPictureTaken(CameraView.this, data.clone());
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = preview;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    public abstract static class Callback {
        /** A picture was taken; [data] holds the image file's bytes. */
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
