// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves.
// The connection is logged and handed back as it is; nothing is measured.
package com.google.firebase.perf.network;

import android.util.Log;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        Log.d("FirebasePerf", "instrument: " + connection);
        return connection;
    }
}
