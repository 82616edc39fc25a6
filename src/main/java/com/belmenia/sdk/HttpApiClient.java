/*
 * Performs the SDK's HTTP calls with OkHttp, timed through Firebase Performance's wrapper, and
 * turns responses into JSON objects or HTML strings. Every request starts from newRequestBuilder,
 * which adds basic authorization derived from the credentials plus API, platform, client-time and
 * session headers. JSON requests resolve relative URLs against the server base URL. A status of
 * 300 or above becomes an ApiException carrying that status.
 */
package com.belmenia.sdk;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class HttpApiClient implements ApiClient {

    private final static String TAG = ApiClient.class.getSimpleName();

    /**
     * One client per instance, reused for every call this instance makes.
     */
    private OkHttpClient client = new OkHttpClient();

    private String credentials;

    public HttpApiClient() {
    }

    public HttpApiClient(String credentials) {
        this();
        this.credentials = credentials;
    }

    /**
     * The session hash header is added only when a session tracker exists and holds a non-empty
     * hash, which is between session start and end.
     */
    public Request.Builder newRequestBuilder() {
        final SessionTracker lifecycleCallbacks = Carnival.getInstance().getLifecycleCallbacks();
        final String sessionHash = lifecycleCallbacks != null ? lifecycleCallbacks.getSessionHash() : null;
        Request.Builder builder = new Request.Builder()
                .addHeader("Authorization", getAuthorizationHeader())
                .addHeader("X-Carnival-Api", "7")
                .addHeader("X-Carnival-Platform", "Android")
                .addHeader("X-CLIENT-TIME", currentTimestamp());
        if (!TextUtils.isEmpty(sessionHash)) {
            builder.addHeader("X-CARNIVAL-SESSION-HASH", sessionHash);
        }
        return builder;
    }

    /**
     * This method is used for all HTTP GET requests.
     *
     * @return API response object
     */
    @Override
    public JSONObject get(String url) throws IOException {
        return request("GET", url, null);
    }

    @Override
    public String getHtml(String url) throws IOException {

        Request request = newRequestBuilder()
                .method("GET", null)
                .addHeader("Accept", "text/html")
                .url(url).build();

        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        // Failed responses are closed before throwing, so their connection is released; only
        // successful bodies are read.
        if (response.code() >= 300) {
            response.close();
            throw new ApiException(response.code(), "Request unsuccessful: " + response.code() + " " + response.message());
        }

        // An unread-count header, when present, updates the shared count as a side effect of
        // fetching HTML.
        String unreadCount = response.header("X-CARNIVAL-UNREAD-COUNT");
        if (!TextUtils.isEmpty(unreadCount)) {
            Message.setUnreadMessageCount(Integer.parseInt(unreadCount));
        }

        return response.body().string();
    }

    /**
     * This method is used for all HTTP PUT requests.
     *
     * @return API response object
     */
    @Override
    public JSONObject put(String url, JSONObject data) throws IOException {
        return request("PUT", url, data);
    }

    /**
     * This method is used for all HTTP PATCH requests.
     *
     * @return API response object
     */
    @Override
    public JSONObject patch(String url, JSONObject data) throws IOException {
        return request("PATCH", url, data);
    }

    /**
     * This method is used for all HTTP POST requests.
     *
     * @return API response object
     */
    @Override
    public JSONObject post(String url, JSONObject data) throws IOException {
        return request("POST", url, data);
    }

    /**
     * Client time is sent as milliseconds since the epoch, in decimal.
     */
    private String currentTimestamp() {
        return String.valueOf(new Date().getTime());
    }

    /**
     * Used for all HTTP requests to return the Carnival JSON response.
     *
     * @return API response body
     */
    private JSONObject request(String httpMethod, String url, JSONObject body) throws IOException {

        RequestBody requestBody = null;

        // GET passes a null body; other methods send the object as UTF-8 JSON.
        if (body != null) {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        }

        Request request = newRequestBuilder()
                .method(httpMethod, requestBody)
                .url(resolveUrl(url)).build();

        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
        if (response.code() < 300) {

            String responseBody = response.body().string();
            JSONObject jsonResponse;
            // An empty or non-JSON success body yields an empty JSONObject, so a successful call
            // never returns null.
            try {
                jsonResponse = new JSONObject(responseBody);
            } catch (JSONException e) {
                jsonResponse = new JSONObject();
            }
            return jsonResponse;
        }
        else {
            Carnival.getLogger().info("Carnival", "Request unsuccessful: " + response.code() + " " + response.message());
            response.close();
            throw new ApiException(response.code(), "Request unsuccessful: " + response.code() + " " + response.message());
        }
    }

    /**
     * The credentials are split after the twelfth character: the first 12 become the user name and
     * the rest the password, so a non-empty string shorter than 12 makes substring throw. Null or
     * empty credentials give basic auth with an empty user and password.
     */
    private String getAuthorizationHeader() {
        String appId = "";
        String accessKey = "";
        if (!TextUtils.isEmpty(credentials)) {
            appId = credentials.substring(0, 12);
            accessKey = credentials.substring(12);
        }
        return okhttp3.Credentials.basic(appId, accessKey);
    }

    private String resolveUrl(String url) {
        // URLs starting with "http" are used as given; any other URL is treated as a path and
        // appended to the base URL, so "devices" becomes the base followed by "devices". Null or
        // empty input is returned unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        } else {
            return ServerConfig.getBaseUrl() + url;
        }
    }

}
