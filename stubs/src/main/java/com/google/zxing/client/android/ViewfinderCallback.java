// Stand-in for the ZXing Android client classes (com.google.zxing.client.android), which no
// registry serves. Implemented by the view drawn over the camera preview.
package com.google.zxing.client.android;

import com.google.zxing.ResultPoint;

public interface ViewfinderCallback {

    /** A point the decoder found while looking for a barcode. */
    void addPossibleResultPoint(ResultPoint point);
}
