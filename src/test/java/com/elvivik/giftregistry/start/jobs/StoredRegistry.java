package com.elvivik.giftregistry.start.jobs;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;
import com.elvivik.giftregistry.data.db.migration.SearchHistoryMigrations;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.stubserver.StubServer;
import com.elvivik.giftregistry.start.StartCommand;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.auth0.android.jwt.JWT;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A registry made on the stand-in server through its registry API, with items, and stored as the app's active one. */
final class StoredRegistry {

    private StoredRegistry() {
    }

    /** Creates a BABY registry titled {@code title} holding the catalogue items {@code tcins}; returns its id. */
    static String create(Application app, StubServer server, String title, String... tcins) throws Exception {
        String profileId = signIn(app, server);
        String created = post(server.baseUrl() + "grws/registries/v1",
                "{\"registries\":{\"profile_id\":\"" + profileId + "\",\"registry_type\":\"BABY\",\"registry_information\":{\"registry_title\":\"" + title + "\"},"
                        + "\"recipient_information_list\":[{\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"role\":\"PRIMARY_REG\"}]}}");
        String id = new JsonParser().parse(created).getAsJsonObject().getAsJsonObject("registries").get("registry_id").getAsString();
        StringBuilder products = new StringBuilder();
        for (String tcin : tcins) {
            products.append(products.length() == 0 ? "" : ",").append("{\"tcin\":\"").append(tcin).append("\",\"requested_quantity\":1}");
        }
        if (tcins.length > 0) {
            post(server.baseUrl() + "grws/registries/v1/" + id + "/items", "{\"registries\":{\"products\":[" + products + "]}}");
        }
        RegistryDatabase database = Room.databaseBuilder(app, RegistryDatabase.class, "registry-db")
                .addMigrations(SearchHistoryMigrations.INSTANCE.getMigration())
                .allowMainThreadQueries()
                .build();
        database.registryDao().insertRegistry(new ActiveRegistryInfoEntity(id, RegistryType.BABY, "Ann"));
        database.close();
        // The application was made before the test set the server and stored the session: it starts again, as the
        // process of a person who signed in and made a registry would.
        StartCommand.forgetTimeZoneInit();
        app.onCreate();
        return id;
    }

    /** Stores a signed-in session (a token of the stand-in sign-in server) as the sign-in library keeps it; gives the profile id. */
    static String signIn(Application app, StubServer server) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "signin/gsp/oauth_tokens/v2/tokens")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "grant_type=password&username=ann@example.com")).build();
        JsonObject token;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            token = new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
        AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
                Uri.parse(server.baseUrl() + "signin/auth"), Uri.parse(server.baseUrl() + "signin/gsp/oauth_tokens/v2/tokens"));
        TokenRequest tokenRequest = new TokenRequest.Builder(config, "registry-android").setGrantType("password").build();
        AuthState state = new AuthState();
        state.update(new TokenResponse.Builder(tokenRequest).setTokenType("Bearer")
                .setAccessToken(token.get("access_token").getAsString())
                .setRefreshToken(token.get("refresh_token").getAsString())
                .setAccessTokenExpiresIn(3600L).build(), null);
        app.getSharedPreferences("registry", 0).edit().putString("key_auth_state", state.jsonSerializeString()).commit();
        return new JWT(token.get("access_token").getAsString()).getSubject();
    }

    /** Posts JSON to the stand-in server and returns the answer's body. */
    static String post(String url, String json) throws Exception {
        Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The texts shown under a view, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
