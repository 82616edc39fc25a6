package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;
import com.elvivik.giftregistry.data.db.migration.SearchHistoryMigrations;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import android.net.Uri;
import com.auth0.android.jwt.JWT;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the shop jobs share: a registry the stand-in server knows, stored as the app's; the app started on its home. */
final class ShopJobs {

    private ShopJobs() {
    }

    /** Creates a registry on the stand-in server and stores it as the active one, as a person who made it has. */
    static String storeRegistry(Application app, StubServer server, RegistryType type) throws Exception {
        String profileId = signIn(app, server);
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "grws/registries/v1").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"registries\":{\"profile_id\":\"" + profileId + "\",\"registry_type\":\"" + type.name()
                    + "\",\"registry_information\":{\"registry_title\":\"Ann\"},"
                    + "\"recipient_information_list\":[{\"recipient_type\":\"REGISTRANT\",\"role\":\"PRIMARY_REG\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"}]}}").getBytes(StandardCharsets.UTF_8));
        }
        String id = new JsonParser().parse(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("registries").get("registry_id").getAsString();
        RegistryDatabase database = Room.databaseBuilder(app, RegistryDatabase.class, "registry-db")
                .addMigrations(SearchHistoryMigrations.INSTANCE.getMigration())
                .allowMainThreadQueries()
                .build();
        database.registryDao().insertRegistry(new ActiveRegistryInfoEntity(id, type, "Ann"));
        database.close();
        // The application was made before the test set the server and stored the session: it starts again, as the
        // process of a person who signed in and made a registry would.
        StartCommand.forgetTimeZoneInit();
        app.onCreate();
        return id;
    }

    /** Stores a signed-in session (a token of the stand-in sign-in server) as the sign-in library keeps it; gives the profile id. */
    static String signIn(Application app, StubServer server) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "signin/gsp/oauth_tokens/v2/tokens").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("grant_type=password&username=ann@example.com".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject token = new JsonParser().parse(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
                Uri.parse(server.baseUrl() + "signin/auth"), Uri.parse(server.baseUrl() + "signin/gsp/oauth_tokens/v2/tokens"));
        TokenRequest request = new TokenRequest.Builder(config, "registry-android").setGrantType("password").build();
        AuthState state = new AuthState();
        state.update(new TokenResponse.Builder(request).setTokenType("Bearer")
                .setAccessToken(token.get("access_token").getAsString())
                .setRefreshToken(token.get("refresh_token").getAsString())
                .setAccessTokenExpiresIn(3600L).build(), null);
        app.getSharedPreferences("registry", 0).edit().putString("key_auth_state", state.jsonSerializeString()).commit();
        return new JWT(token.get("access_token").getAsString()).getSubject();
    }

    /** Starts the app from its launcher and follows it to the registry home. */
    static FragmentActivity openHome(Application app) throws Exception {
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        return (FragmentActivity) StartCommand.launch(app, shadowOf(launcher).getNextStartedActivity());
    }

    /** Opens the activity the given one started last. */
    static FragmentActivity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (FragmentActivity) StartCommand.launch(from, intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return (T) f;
            T inner = fragment(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = view(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown under a view, joined by newlines. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
