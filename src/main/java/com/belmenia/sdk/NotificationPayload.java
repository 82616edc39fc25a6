/*
 * Wraps a push notification's data in a Bundle and reads typed fields from it. Some fields are
 * top-level keys. Others sit inside a JSON string stored under "_st". The Bundle is either given
 * directly or built from a Firebase RemoteMessage's data map plus its collapse key.
 */
package com.belmenia.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPayload {

    private static final String TAG = "aa";

    private Bundle extras;

    /**
     * @deprecated use the constructor instead
     * @param bundle The bundle containing notification data
     * @return The NotificationPayload instance built from the bundle
     */
    @Deprecated
    public static NotificationPayload fromBundle(Bundle bundle){
        return new NotificationPayload(bundle);
    }

    public NotificationPayload(Bundle bundle){
        extras = bundle;
    }

    public NotificationPayload(RemoteMessage notification) {

        extras = new Bundle();

        Map<String,String> payloadParams = notification.getData();

        for(String key : payloadParams.keySet()) {
            // Every data value is stored as a String, so getters here that read typed values only
            // ever see Strings for this constructor.
            extras.putString(key, payloadParams.get(key));
        }

        // Stored even when the collapse key is null; getString with a default treats an explicit
        // null like a missing key.
        extras.putString("collapse_key", notification.getCollapseKey());

    }

    public Bundle getBundle() {
        return extras;
    }

    public int getNotificationId(){
        // Falls back to a random UUID when "_nid" is absent, so a payload with neither key gets a
        // different ID on each call.
        String nid = extras.getString("_nid", UUID.randomUUID().toString());
        // The collapse key wins over "_nid"; for example, payloads with the same collapse key but
        // different "_nid" values get the same ID.
        return extras.getString("collapse_key", nid).hashCode();
    }

    public boolean hasDeepLink() {
        // True even when "_u" maps to null, in which case getDeepLink returns null.
        return extras.containsKey("_u");
    }

    public String getDeepLink() {
        return extras.getString("_u");
    }

    public String getTitle(){
        return extras.getString("title");
    }

    public String getSound(String fallback){
        return extras.getString("sound", fallback);
    }

    public String getChannelId() {
        return extras.getString("_channel_id");
    }

    public String getAlert(){
        return extras.getString("alert");
    }

    public String getMessageId(){
        return getPayloadValue("mid");
    }

    public String getImageUrl(){
        return getPayloadValue("image_url");
    }

    public String getCategory() {
        return extras.getString("category");
    }

    public String getNotificationKey() {
        return extras.getString("_nid");
    }

    public Object getBadge() {
        // Returned untyped because a Bundle given directly may hold the badge as any type.
        return extras.get("badge");
    }

    private String getPayloadValue(String key){
        // Returns null when "_st" is missing or empty, when the key is absent or JSON null, or
        // when the JSON fails to parse; only a parse failure is logged.
        String rawPayload = extras.getString("_st");
        String payloadValue = null;
        if(!TextUtils.isEmpty(rawPayload)) {
            try {
                JSONObject payloadJSON = new JSONObject(rawPayload);
                if(!payloadJSON.isNull(key)) {
                    payloadValue = payloadJSON.getString(key);
                }
            } catch (JSONException e) {
                Carnival.getLogger().error(TAG, "Unable to get " + key + " from '_st' payload: " + rawPayload + ".\n" + e.getLocalizedMessage());
            }
        }
        return payloadValue;
    }
}
