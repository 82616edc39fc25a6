/*
 * Creates a Retrofit whose base URL is the mock server root, using a plain OkHttpClient, the
 * scalars converter and then the shared Gson converter, and an RxJava2 adapter. The same Gson
 * instance is also passed to the repositories by the tests.
 */
package com.elvivik.gram;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Builds a Retrofit for one MockWebServer the way ApiFactory builds each endpoint's Retrofit. */
final class GramTestServer {

    static final Gson GSON = new Gson();

    private GramTestServer() {
    }

    static Retrofit retrofit(MockWebServer server) {
        return new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .client(new OkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }
}
