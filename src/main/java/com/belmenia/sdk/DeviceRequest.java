package com.belmenia.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the device body sent to the push server, {"device": {...}}, with the parts a request
 * names (defaults, attributes, identifier, FCM token), and reads the server's answer, of the same
 * shape with the device's "id", back into a DeviceInfo.
 */
class DeviceRequest {

    private final DeviceInfo deviceInfo;
    private final JSONObject device = new JSONObject();

    DeviceRequest(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /** The platform, FCM token and identifier. */
    DeviceRequest withDefaults() throws JSONException {
        device.put("platform", "android");
        withFcmToken();
        return withIdentifier();
    }

    DeviceRequest withAttributes() throws JSONException {
        JSONObject custom = new JSONObject();
        for (Map.Entry<String, DeviceInfo.AttributeValue> entry : deviceInfo.getAttributes().entrySet()) {
            custom.put(entry.getKey(), entry.getValue().toJson());
        }
        device.put("custom", custom);
        return this;
    }

    DeviceRequest withIdentifier() throws JSONException {
        device.put("identifier", deviceInfo.getDeviceIdentifier() == null ? JSONObject.NULL : deviceInfo.getDeviceIdentifier());
        return this;
    }

    DeviceRequest withFcmToken() throws JSONException {
        device.put("fcm_token", deviceInfo.getFcmToken() == null ? JSONObject.NULL : deviceInfo.getFcmToken());
        return this;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("device", device);
        return json;
    }

    /**
     * Reads the server's answer. Fields the answer lacks keep the values of the given device.
     */
    static DeviceRequest parse(DeviceInfo deviceInfo, JSONObject response) {
        DeviceRequest request = new DeviceRequest(deviceInfo);
        JSONObject answer = response == null ? null : response.optJSONObject("device");
        if (answer != null) {
            if (!answer.isNull("id")) {
                deviceInfo.setDeviceId(answer.optString("id"));
            }
            if (!answer.isNull("fcm_token")) {
                deviceInfo.setFcmToken(answer.optString("fcm_token"));
            }
            if (!answer.isNull("identifier")) {
                deviceInfo.setDeviceIdentifier(answer.optString("identifier"));
            }
        }
        return request;
    }

    /** The device as the server answered; it is stored and becomes the cached device. */
    DeviceInfo toDeviceInfo() {
        deviceInfo.save();
        DeviceInfo.setCached(deviceInfo);
        return deviceInfo;
    }
}
