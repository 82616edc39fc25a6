// Stand-in for the rxfingerprint library (com.mtramin.rxfingerprint), which no registry serves.
// Answers as a device without a fingerprint sensor: no hardware, nothing enrolled, not available.
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.util.Log;

public final class RxFingerprint {

    private static final String TAG = "RxFingerprint";

    private RxFingerprint() {
    }

    /** Whether fingerprint sign-in can be used now: hardware present and a fingerprint enrolled. */
    public static boolean isAvailable(Context context) {
        return isHardwareDetected(context) && hasEnrolledFingerprints(context);
    }

    /** Whether the device has a fingerprint sensor; this device has none. */
    public static boolean isHardwareDetected(Context context) {
        Log.d(TAG, "isHardwareDetected: no fingerprint sensor");
        return false;
    }

    /** Whether a fingerprint is enrolled; none can be without a sensor. */
    public static boolean hasEnrolledFingerprints(Context context) {
        return false;
    }
}
