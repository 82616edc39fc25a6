// Stand-in for the ZXing Android client classes (com.google.zxing.client.android), which no
// registry serves. Implemented by the screen that scans: it gives the capture handler its camera,
// viewfinder and handler, and receives each decoded barcode.
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public interface DecodeCallback {

    /** A barcode was decoded from [barcode], a frame scaled by [scaleFactor]. */
    void onBarcodeDecoded(Result result, Bitmap barcode, float scaleFactor);

    CameraManager getCameraManager();

    ViewfinderCallback getViewFinder();

    Handler getHandler();

    /** The preview restarted; the viewfinder should be drawn again. */
    void refreshViewFinder();
}
