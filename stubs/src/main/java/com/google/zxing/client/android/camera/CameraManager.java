// Stand-in for the ZXing Android client classes (com.google.zxing.client.android), which no
// registry serves. The camera is a device; this stand-in's camera hands out frames read from the
// image file named by the system property "stubs.camera.image" (opening fails with an IOException
// when it is unset or unreadable, as on a device without a camera). Frames are Bitmaps; they are
// read with BitmapFactory, so under Robolectric they hold pixels in the NATIVE graphics mode.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class CameraManager {

    /** The system property that names the image file the camera sees. */
    public static final String IMAGE_PROPERTY = "stubs.camera.image";

    private static final String TAG = "CameraManager";

    private final Context context;
    private Bitmap frame;
    private boolean previewing;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private int requestedFramingWidth;
    private int requestedFramingHeight;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Reads the camera image; the surface only receives the preview on a real camera. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IOException("No camera: " + IMAGE_PROPERTY + " is not set");
        }
        byte[] data;
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        }
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (image == null) {
            throw new IOException("Camera image cannot be read: " + path);
        }
        frame = image;
        framingRect = null;
        framingRectInPreview = null;
        Log.d(TAG, "openDriver: " + path + " " + image.getWidth() + "x" + image.getHeight());
    }

    public synchronized boolean isOpen() {
        return frame != null;
    }

    public synchronized void closeDriver() {
        frame = null;
        previewing = false;
        framingRect = null;
        framingRectInPreview = null;
    }

    public synchronized void startPreview() {
        if (frame != null) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /** Sends the next frame to [handler] as message [message] (obj: the frame Bitmap). */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        if (frame != null && previewing) {
            handler.obtainMessage(message, frame.getWidth(), frame.getHeight(), frame).sendToTarget();
        }
    }

    /** Asks for a framing rectangle of this size in screen pixels, centred on the screen. */
    public synchronized void setFramingRect(int width, int height) {
        requestedFramingWidth = width;
        requestedFramingHeight = height;
        framingRect = null;
        framingRectInPreview = null;
    }

    /** The area of the screen where barcodes are looked for; null while the camera is closed. */
    public synchronized Rect getFramingRect() {
        if (frame == null) {
            return null;
        }
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int width = requestedFramingWidth > 0 ? Math.min(requestedFramingWidth, screenWidth) : screenWidth * 5 / 8;
            int height = requestedFramingHeight > 0 ? Math.min(requestedFramingHeight, screenHeight) : screenHeight * 5 / 8;
            int left = (screenWidth - width) / 2;
            int top = (screenHeight - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /** The framing rectangle in the coordinates of the preview frames; null while closed. */
    public synchronized Rect getFramingRectInPreview() {
        Rect rect = getFramingRect();
        if (rect == null) {
            return null;
        }
        if (framingRectInPreview == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float scaleX = metrics.widthPixels == 0 ? 1f : frame.getWidth() / (float) metrics.widthPixels;
            float scaleY = metrics.heightPixels == 0 ? 1f : frame.getHeight() / (float) metrics.heightPixels;
            framingRectInPreview = new Rect((int) (rect.left * scaleX), (int) (rect.top * scaleY),
                    (int) (rect.right * scaleX), (int) (rect.bottom * scaleY));
        }
        return framingRectInPreview;
    }
}
