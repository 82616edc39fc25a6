// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves.
// The call is logged and run as it is; nothing is measured.
package com.google.firebase.perf.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        Log.d("FirebasePerf", "execute: " + call.request().url());
        return call.execute();
    }
}
