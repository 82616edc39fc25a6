// Stand-in for the ZXing Android client classes (com.google.zxing.client.android), which no
// registry serves. Runs the scan loop: asks the camera for a frame, has a decode thread read it
// with zxing core, and hands a decoded barcode to the callback; a frame with no barcode is
// followed by the next one after a frame interval, and after a success the loop waits for a
// restart_preview message.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {

    private static final String TAG = "CaptureActivityHandler";
    private static final String BARCODE_BITMAP = "barcode_bitmap";
    private static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";
    /** Time between two frames of the camera, in ms. */
    private static final long FRAME_INTERVAL_MS = 100L;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final DecodeCallback callback;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(DecodeCallback callback, Collection<BarcodeFormat> decodeFormats,
                                  CameraManager cameraManager) {
        this.callback = callback;
        this.cameraManager = cameraManager;
        final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        final ViewfinderCallback viewfinder = callback.getViewFinder();
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(final ResultPoint point) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        viewfinder.addPossibleResultPoint(point);
                    }
                });
            }
        });
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
            float scaleFactor = bundle == null ? 1f : bundle.getFloat(BARCODE_SCALED_FACTOR, 1f);
            callback.onBarcodeDecoded((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed) {
            // No barcode in this frame: try the next one.
            state = State.PREVIEW;
            // After a frame with no barcode, this stub asks for the next frame only after
            // FRAME_INTERVAL_MS, and only if the state is still PREVIEW. The ZXing client asks for
            // the next frame at once.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == State.PREVIEW) {
                        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
                    }
                }
            }, FRAME_INTERVAL_MS);
        }
    }

    /** Stops the scan loop and the decode thread. */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeHandler.obtainMessage(R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
            callback.refreshViewFinder();
        }
    }

    /** Decodes frames on the decode thread with zxing core. */
    private static final class DecodeHandler extends Handler {
        private final Handler captureHandler;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler captureHandler, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.quit) {
                Looper.myLooper().quit();
            } else if (message.what == R.id.decode) {
                decode((Bitmap) message.obj);
            }
        }

        private void decode(Bitmap frame) {
            int width = frame.getWidth();
            int height = frame.getHeight();
            int[] pixels = new int[width * height];
            frame.getPixels(pixels, 0, width, 0, 0, width, height);
            Result result = null;
            try {
                // The whole frame Bitmap is decoded from its RGB pixels. The ZXing client instead
                // decodes the camera's YUV preview bytes, cropped to the framing rectangle in
                // preview coordinates.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            } catch (ReaderException e) {
                // no barcode in this frame
            } finally {
                reader.reset();
            }
            if (result != null) {
                Log.d(TAG, "decoded " + result.getBarcodeFormat() + ": " + result.getText());
                Message message = Message.obtain(captureHandler, R.id.decode_succeeded, result);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BARCODE_BITMAP, frame);
                // The full frame is sent back with a fixed scale factor of 1. The ZXing client
                // sends a scaled-down thumbnail of the decoded source and the factor it was scaled
                // by.
                bundle.putFloat(BARCODE_SCALED_FACTOR, 1f);
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message.obtain(captureHandler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
