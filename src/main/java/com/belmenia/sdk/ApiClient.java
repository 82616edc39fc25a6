package com.belmenia.sdk;

import java.io.IOException;

import org.json.JSONObject;

/**
 * HTTP access to the push server (HttpApiClient). Relative urls are resolved against
 * ServerConfig.getBaseUrl(); a status of 300 or more throws ApiException.
 */
interface ApiClient {

    JSONObject get(String url) throws IOException;

    String getHtml(String url) throws IOException;

    JSONObject put(String url, JSONObject data) throws IOException;

    JSONObject patch(String url, JSONObject data) throws IOException;

    JSONObject post(String url, JSONObject data) throws IOException;
}
