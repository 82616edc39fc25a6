package com.belmenia.sdk;

import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This device's record on the push server: its server id, FCM token, device identifier and custom
 * attributes, with the server paths of the device. The id, token and identifier are kept in the
 * "CorePushPrefs" preferences; the last record read from the server is cached for getDevice().
 */
class DeviceInfo {

    private static final String API_VERSION = "7";
    private static final String KEY_DEVICE_ID = "com.belmenia.sdk.DEVICE_ID";
    private static final String KEY_FCM_TOKEN = "com.belmenia.sdk.FCM_TOKEN";
    private static final String KEY_IDENTIFIER = "com.belmenia.sdk.DEVICE_IDENTIFIER";

    private static DeviceInfo cached;

    private String deviceId;
    private String fcmToken;
    private String deviceIdentifier;
    private HashMap<String, AttributeValue> attributes = new HashMap<>();

    DeviceInfo() {
        load();
    }

    static DeviceInfo getCached() {
        return cached;
    }

    static void setCached(DeviceInfo deviceInfo) {
        cached = deviceInfo;
    }

    /** Reads the stored id, token and identifier again. */
    DeviceInfo refresh() {
        load();
        return this;
    }

    private void load() {
        SharedPreferences prefs = new SdkPreferences().getPrefs();
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        fcmToken = prefs.getString(KEY_FCM_TOKEN, null);
        deviceIdentifier = prefs.getString(KEY_IDENTIFIER, null);
    }

    /** Stores the id, token and identifier. */
    void save() {
        new SdkPreferences().getPrefs().edit()
                .putString(KEY_DEVICE_ID, deviceId)
                .putString(KEY_FCM_TOKEN, fcmToken)
                .putString(KEY_IDENTIFIER, deviceIdentifier)
                .apply();
    }

    boolean isRegistered() {
        return deviceId != null;
    }

    String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    String getFcmToken() {
        return fcmToken;
    }

    void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    Map<String, AttributeValue> getAttributes() {
        return attributes;
    }

    /** Replaces every attribute by the given ones. */
    void setAttributes(CustomAttributes customAttributes) {
        attributes = new HashMap<>(customAttributes.getValues());
    }

    /** Adds the given attributes; a key given again takes the new value. */
    void mergeAttributes(CustomAttributes customAttributes) {
        attributes.putAll(customAttributes.getValues());
    }

    // Server paths, relative to ServerConfig.getBaseUrl().

    String getPostUrl() {
        return "/v" + API_VERSION + "/devices";
    }

    String getFetchUrl() {
        return getPostUrl() + "/" + deviceId;
    }

    String getPutUrl() {
        return getFetchUrl();
    }

    String getMessageUrl(String messageId) {
        return getFetchUrl() + "/messages/" + messageId;
    }

    String getNextMessageUrl() {
        return getFetchUrl() + "/messages/next";
    }

    String getUnreadCountUrl() {
        return getFetchUrl() + "/messages/unread_count";
    }

    String getMarkReadUrl() {
        return getFetchUrl() + "/messages/mark_read";
    }

    String getEventsUrl() {
        return getFetchUrl() + "/events";
    }

    String getClearUrl() {
        return getFetchUrl() + "/clear";
    }

    /**
     * A custom attribute value as sent to the server: {"type": ..., "value": ...}.
     */
    abstract static class AttributeValue {

        abstract JSONObject toJson() throws JSONException;
    }

    /**
     * A string or boolean attribute.
     */
    static class TypedAttribute<T> extends AttributeValue {

        private final T value;
        private final Class<T> type;

        TypedAttribute(T value, Class<T> type) {
            this.value = value;
            this.type = type;
        }

        @Override
        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("type", type.getSimpleName().toLowerCase());
            json.put("value", value);
            return json;
        }
    }

    /**
     * A date attribute, sent in seconds since the epoch like the event dates.
     */
    static class DateAttribute extends AttributeValue {

        private final Date value;

        DateAttribute(Date value) {
            this.value = value;
        }

        @Override
        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("type", "date");
            json.put("value", value.getTime() / 1000);
            return json;
        }
    }
}
