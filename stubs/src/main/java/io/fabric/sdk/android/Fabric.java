// Stand-in for the Fabric SDK (io.fabric.sdk.android), which no registry serves.
// The start call is logged and does nothing more.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static final String TAG = "Fabric";

    private static Fabric singleton;

    private Fabric() {
    }

    /** Starts Fabric with the kits; the stand-in only logs their names. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        StringBuilder names = new StringBuilder();
        for (Kit kit : kits) {
            names.append(' ').append(kit.getClass().getSimpleName());
        }
        Log.i(TAG, "with:" + names);
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
