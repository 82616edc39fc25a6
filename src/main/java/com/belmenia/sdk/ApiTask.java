/*
 * Background units of work for the SDK's device and messaging API. Each subclass implements
 * execute, which run calls, and run turns any failure into an onError call on the task's callback.
 * Most tasks first get a device record through getDevice. getDevice uses the cached record, or
 * else loads one: a registered device is fetched with GET, falling back to POST registration on a
 * 404, and an unregistered device is registered with POST. The task then sends PATCH, PUT or POST
 * requests through one lazily created HTTP client that every task shares. Each task also keeps its
 * own start time and a growing retry delay, so a scheduler can space out repeated attempts.
 */
package com.belmenia.sdk;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses keep their request inputs in fields set by their constructor and report success
 * through Callback.onResult with code 200. A null callback is allowed and silences both outcomes.
 */
abstract class ApiTask<T> implements Runnable {
    /**
     * Base delay in milliseconds for the next retry. It grows by half after each nextRetryDelay
     * call until it is capped at 60000.
     */
    private int retryDelay = 500;
    /**
     * Monotonic clock reading taken at construction, so the 120-second retry window counts from
     * task creation, not from the first attempt.
     */
    private long startNanos;
    private Callback<T> callback;

    /**
     * Shared by every task instance and created on first use by getApiClient.
     */
    private static ApiClient apiClient;

    public ApiTask(Callback<T> callback) {
        this.callback = callback;
        this.startNanos = System.nanoTime();
    }

    abstract void execute(Callback<T> callback) throws IOException, JSONException;

    @Override
    public void run() {
        // ApiException is caught first so the server's status code reaches the callback; other I/O
        // and JSON failures carry code 0. With a null callback every caught failure is dropped
        // here.
        try {
            this.execute(this.callback);
        } catch (ApiException e) {
            if (this.callback != null) {
                this.callback.onError(e.getStatusCode(), new Error(e));
            }
        } catch (IOException e) {
            if (this.callback != null) {
                this.callback.onError(0, new Error(e));
            }
        } catch (JSONException e) {
            if (this.callback != null) {
                this.callback.onError(0, new Error(e));
            }
        }
    }

    Callback<T> getCallback() {
        return this.callback;
    }

    /**
     * Returns the wait in milliseconds before the next attempt, or -1 once more than 120 seconds
     * have passed since the task was created. The current base is jittered by up to half either
     * way and then grown. With the starting 500, the first call returns a value from 250 to 750
     * and leaves the base at 750.
     */
    public long nextRetryDelay() {
        if (this.elapsedMillis() > 120000L) {
            return -1;
        }

        double range = 0.5;
        double uniformRandom = Math.random();
        int nextDelay = computeBackoff(range, uniformRandom, retryDelay);

        increaseRetryDelay();

        return nextDelay;
    }

    private long elapsedMillis() {
        long nanoSeconds = System.nanoTime() - this.startNanos;
        return nanoSeconds / 1000000L;
    }

    private void increaseRetryDelay() {
        // Growth runs 500, 750, 1125, 1687, and so on up to 28815 and 43222; the compound
        // assignment truncates each product to an int. Once the base reaches 40000 the next step
        // jumps straight to 60000, and it stays there because 60000 also passes this test.
        if (this.retryDelay >= 40000.0) {
            this.retryDelay = 60000;
        } else {
            this.retryDelay *= 1.5;
        }
    }

    /**
     * Picks a value uniformly from previousDelay minus range times previousDelay up to about
     * previousDelay plus that amount, then truncates it. With range 0.5 and previousDelay 500, the
     * low end is 250 and the spread is 500 + 250 - 250 + 1 = 501. So uniformRandom 0.5 gives 250 +
     * 250.5 = 500.5, returned as 500, and uniformRandom just below 1 gives 750.
     */
    static int computeBackoff(double range, double uniformRandom, int previousDelay) {
        double delay = range * previousDelay;
        double nextDelay = previousDelay - delay;

        nextDelay += uniformRandom * (previousDelay + delay - nextDelay + 1);
        return (int)nextDelay;
    }

    /**
     * A cached record is returned without any request; only when nothing is cached does this go to
     * the server.
     */
    DeviceInfo getDevice() throws IOException, JSONException {
        if (DeviceInfo.getCached() != null) {
            return DeviceInfo.getCached();
        } else {
            return loadDevice();
        }
    }

    /**
     * Refreshes a new DeviceInfo, then fetches the server's record for a registered device or
     * registers an unregistered one with a POST.
     */
    DeviceInfo loadDevice() throws IOException, JSONException {
        DeviceInfo deviceInfo = new DeviceInfo().refresh();
        if (deviceInfo.isRegistered()) {
            return fetchDevice(deviceInfo);
        } else {
            return postDevice(deviceInfo);
        }
    }

    private DeviceInfo fetchDevice(DeviceInfo deviceInfo) throws IOException, JSONException {
        try {
            JSONObject response = getApiClient().get(deviceInfo.getFetchUrl());
            DeviceRequest deviceRequest = DeviceRequest.parse(deviceInfo, response);
            return deviceRequest.toDeviceInfo();
        } catch (ApiException e) {
            // On 404 the device is registered anew with a POST; any other status is rethrown and
            // reaches run.
            if (e.getStatusCode() == 404) {
                return postDevice(deviceInfo);
            }
            else throw(e);
        }
    }

    /**
     * Sends a full replacement to the same URL that patchDevice uses and returns the record parsed
     * from the response.
     */
    DeviceInfo putDevice(DeviceInfo deviceInfo, JSONObject request) throws IOException {
        JSONObject response = getApiClient().put(deviceInfo.getPutUrl(), request);
        DeviceRequest deviceRequest = DeviceRequest.parse(deviceInfo, response);
        return deviceRequest.toDeviceInfo();
    }

    /**
     * Builds the body from the device plus default fields, posts it and returns the record the
     * server sends back.
     */
    DeviceInfo postDevice(DeviceInfo deviceInfo) throws IOException, JSONException {
        JSONObject body = new DeviceRequest(deviceInfo).withDefaults().toJson();
        JSONObject response = getApiClient().post(deviceInfo.getPostUrl(), body);
        DeviceRequest deviceRequest = DeviceRequest.parse(deviceInfo, response);
        return deviceRequest.toDeviceInfo();
    }

    /**
     * Same default body as postDevice, but sent as a PATCH to the device's URL.
     */
    DeviceInfo patchCurrentDevice(DeviceInfo deviceInfo) throws IOException, JSONException {
        JSONObject body = new DeviceRequest(deviceInfo).withDefaults().toJson();
        return patchDevice(deviceInfo, body);
    }

    DeviceInfo patchDevice(DeviceInfo deviceInfo, JSONObject request) throws IOException {
        JSONObject response = getApiClient().patch(deviceInfo.getPutUrl(), request);
        DeviceRequest deviceRequest = DeviceRequest.parse(deviceInfo, response);
        return deviceRequest.toDeviceInfo();
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    protected static interface Callback<T> {

        void onResult(int resultCode, T data);
        void onError(int resultCode, Error error);
    }

    /**
     * Creates the client on the first call, using the app key from the Carnival instance; later
     * calls return that same client whatever the current app key is.
     */
    private static ApiClient getApiClient() {
        if (apiClient == null) {
            apiClient = new HttpApiClient(Carnival.getInstance().getAppKey());
        } return apiClient;
    }

    /*
    Classes for execution of Api tasks
     */

    static class RegisterDeviceTask extends ApiTask<DeviceInfo> {

        public RegisterDeviceTask(Callback<DeviceInfo> callback) {
            super(callback);
        }

        @Override
        void execute(Callback<com.belmenia.sdk.DeviceInfo> callback) throws IOException, JSONException {

            // Always goes to the server through loadDevice, bypassing the cache. It then sends a
            // PATCH built from default fields and reports the returned record.
            DeviceInfo device = this.loadDevice();
            device = this.patchCurrentDevice(device);

            if (callback != null) {
                callback.onResult(200, device);
            }
        }
    }

    static class UpdateAttributesTask extends ApiTask<DeviceInfo> {

        private CustomAttributes attributes;

        UpdateAttributesTask(CustomAttributes attributes, Callback<DeviceInfo> apiTaskCallback) {
            super(apiTaskCallback);
            this.attributes = attributes;
        }

        @Override
        void execute(Callback<DeviceInfo> callback) throws IOException, JSONException {

            DeviceInfo device = getDevice();

            // Version 1 replaces the device's attributes and sends a PATCH; version 2 merges them
            // and sends a PUT. Any other version sends nothing but still reports success with the
            // unchanged device.
            switch (this.attributes.getVersion()) {
                case 1:
                    device.setAttributes(attributes);
                    JSONObject patchRequest = new DeviceRequest(device).withAttributes().toJson();
                    device = patchDevice(device, patchRequest);
                    break;
                case 2:
                    device.mergeAttributes(attributes);
                    JSONObject putRequest = new DeviceRequest(device).withAttributes().toJson();
                    device = putDevice(device, putRequest);
                    break;
                default:
                    break;
            }

            if (callback != null) {
                callback.onResult(200, device);
            }
        }
    }

    static class SetDeviceIdentifierTask extends ApiTask<Void> {

        private String deviceIdentifier;

        SetDeviceIdentifierTask(String deviceIdentifier, Callback<Void> apiTaskCallback) {
            super(apiTaskCallback);
            this.deviceIdentifier = deviceIdentifier;
        }

        @Override
        void execute(Callback<Void> callback) throws IOException, JSONException {

            DeviceInfo device = getDevice();
            device.setDeviceIdentifier(deviceIdentifier);

            // Only the identifier goes into the PATCH body. Success is reported with null data
            // because the task's type is Void.
            JSONObject request = new DeviceRequest(device).withIdentifier().toJson();
            device = patchDevice(device, request);

            if (callback != null) {
                callback.onResult(200, null);
            }
        }
    }

    static class FetchMessageTask extends ApiTask<Message> {

        private String messageId;

        FetchMessageTask(String messageId, Callback<Message> callback) {
            super(callback);
            this.messageId = messageId;
        }

        @Override
        void execute(Callback<Message> callback) throws IOException, JSONException {

            DeviceInfo device = getDevice();
            String url = device.getMessageUrl(this.messageId);

            JSONObject response = getApiClient().get(url);

            // A response without a "message" object is reported here as an error with code 200,
            // rather than escaping to run, which would report code 0.
            try {
                JSONObject jsonMessage = response.getJSONObject("message");
                Message message = new Message(jsonMessage);

                if (callback != null) {
                    callback.onResult(200, message);
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onError(200, new Error(e));
                }
            }
        }
    }

    static class FetchNextMessageTask extends ApiTask<Message> {

        FetchNextMessageTask(Callback<Message> callback) {
            super(callback);
        }

        @Override
        void execute(Callback<Message> callback) throws IOException, JSONException {

            DeviceInfo device = getDevice();
            String url = device.getNextMessageUrl();

            JSONObject response = getApiClient().get(url);

            try {
                // The unread count is optional; when present, it updates the shared count before
                // the message is delivered.
                if (response.has("unread_count")) {
                    int unreadMessageCount = response.getInt("unread_count");
                    Message.setUnreadMessageCount(unreadMessageCount);
                }

                // isNull is also true when the key is absent, so both a JSON null and a missing
                // message report success with null data.
                if (!response.isNull("message")) {
                    JSONObject jsonMessage = response.getJSONObject("message");
                    Message message = new Message(jsonMessage);
                    if (callback != null) {
                        callback.onResult(200, message);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(200, null);
                    }
                }
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onError(200, new Error(e));
                }
            }
        }
    }

    /**
     * Sends queued events as one batch. It has no callback, so a failure shows only as events
     * returned to the queue.
     */
    static class SendEventsTask extends ApiTask<Void> {

        private EventQueue store;

        private static final String TAG = "aj" + "$" + "f";

        public SendEventsTask(EventQueue store) {
            super(null);
            this.store = store;
        }

        @Override
        void execute(Callback<Void> callback) throws IOException, JSONException {

            // The queue is drained before sending, so events added meanwhile go into a later
            // batch.
            List<Event> events = store.drain();

            try {
                JSONObject payload = buildPayload(events);

                DeviceInfo device = getDevice();
                getApiClient().post(device.getEventsUrl(), payload);

            } catch (Exception e) {
                // put the events back so a later send can retry them
                store.restore(events);
                // Restoring before the rethrow means a failed device load or POST loses none of
                // the drained events. The rethrown exception reaches run, which has no callback to
                // report to.
                throw(e);
            }
        }

        /**
         * Produces {"session": {"events": [...], "custom_events": [...]}}, with session events in
         * events and custom events in custom_events; events of any other type are left out. An
         * empty list still yields both keys with empty arrays.
         */
        public JSONObject buildPayload(List<Event> events) {

            JSONObject rootPayload = new JSONObject();
            JSONObject sessionPayload = new JSONObject();

            JSONArray sessionEvents = new JSONArray();
            JSONArray customEvents = new JSONArray();

            try {
                for (Event event : events) {
                    //only include session and custom events
                    if (event.getType() == EventType.TYPE_SESSION) {
                        sessionEvents.put(event.toJson());
                    } else if (event.getType() == EventType.TYPE_CUSTOM) {
                        customEvents.put(event.toJson());
                    }
                }

                // The session object is added before it is filled; its later contents still appear
                // because the root holds the same object, not a copy.
                rootPayload.put("session", sessionPayload);
                sessionPayload.put("events", sessionEvents);
                sessionPayload.put("custom_events", customEvents);

            } catch (JSONException e) {
            }

            return rootPayload;
        }

    }

    static class FetchUnreadCountTask extends ApiTask<Integer> {

        public FetchUnreadCountTask(Callback<Integer> callback) {
            super(callback);
        }

        @Override
        void execute(Callback<Integer> callback) throws IOException, JSONException {

            DeviceInfo device = getDevice();

            String url = device.getUnreadCountUrl();

            JSONObject response = getApiClient().get(url);

            // A null response leads to no callback at all. A missing or non-numeric unread_count
            // is logged and reported as error 400.
            if (response != null) {
                try {
                    int unreadCount = response.getInt("unread_count");
                    Message.setUnreadMessageCount(unreadCount);

                    if (callback != null) {
                        callback.onResult(200, unreadCount);
                    }
                } catch (JSONException e) {
                    Carnival.getLogger().error("Carnival", "Unable to retrieve unread Message count.");

                    if (callback != null) {
                        callback.onError(400, new Error(e));
                    }
                }
            }
        }
    }

    static class MarkMessagesReadTask extends ApiTask<Void> {

        private List<Message> messages;

        public MarkMessagesReadTask(List<Message> messages, Callback<Void> callback) {
           super(callback);
            this.messages = messages;
        }

        @Override
        void execute(Callback<Void> callback) throws IOException, JSONException {

            final JSONObject requestJSON = new JSONObject();

            try {
                JSONArray messageIDsJSON = new JSONArray();
                // The array is attached before it is filled; the request still sees the IDs
                // because it holds the same array. For example, two messages give {"message_ids":
                // [id1, id2]}, and an empty list sends an empty array.
                requestJSON.put("message_ids", messageIDsJSON);

                for (Message message : messages ) {
                    messageIDsJSON.put(message.getMessageID());
                }

            } catch (JSONException e) {
            }

            DeviceInfo device = getDevice();

            String url = device.getMarkReadUrl();
            JSONObject response = getApiClient().post(url, requestJSON);

            if (response != null) {

                // Success is reported as soon as the POST returns a response, before the unread
                // count update below and regardless of it; that update only logs when it fails.
                if (callback != null) {
                    callback.onResult(200, null);
                }

                try {
                    int unreadCount = response.getInt("unread_count");
                    Message.setUnreadMessageCount(unreadCount);
                } catch (JSONException e) {
                    Carnival.getLogger().error("Carnival", "Unable to update unread Message count.");
                }
            }
        }
    }

    static class FetchHtmlTask extends ApiTask<String> {

        private String url;

        public FetchHtmlTask(String url, Callback<String> callback) {
            super(callback);
            this.url = url;
        }

        @Override
        void execute(Callback<String> callback) throws IOException {

            // The URL is passed to getHtml unchanged, with no base URL prefixed, so it must be
            // absolute.
            String html = getApiClient().getHtml(this.url);

            if (callback != null) {
                callback.onResult(200, html);
            }

        }
    }

    static class ClearDeviceTask extends ApiTask<DeviceInfo> {

        /**
         * Bit mask: 1 adds "custom", 2 adds "message_stream" and 4 adds "events" to the clear
         * list; other bits are ignored.
         */
        int flags;

        public ClearDeviceTask(int flags, Callback<DeviceInfo> callback) {
            super(callback);
            this.flags = flags;
        }

        @Override
        void execute(Callback<DeviceInfo> callback) throws IOException, JSONException {

            JSONObject jsonRequest = new JSONObject();
            JSONArray clearParameter = new JSONArray();

            try {
                jsonRequest.put("clear", clearParameter);

                // Example: flags 3 gives {"clear": ["custom", "message_stream"]}. Flags 0 still
                // posts an empty clear list.
                if ((flags & 1) == 1) {
                    clearParameter.put("custom");
                }
                // The local message store is cleared at once, before the request is sent, so it
                // stays cleared even if the request then fails.
                if ((flags & 2) == 2) {
                    clearParameter.put("message_stream");
                    //force clear of local message store.
                    Carnival.getInstance().clearMessages();
                }
                if ((flags & 4) == 4) {
                    clearParameter.put("events");
                }
            }
            catch (JSONException ex) {
                Carnival.getLogger().error("Carnival", "Failed to clear device: " + ex.getLocalizedMessage());
            }

            DeviceInfo device = getDevice();
            // The response is parsed as the device's updated record, which is what gets reported.
            JSONObject deviceJSON = getApiClient().post(device.getClearUrl(), jsonRequest);

            //always get a device record.
            DeviceRequest deviceRequest = DeviceRequest.parse(device, deviceJSON);
            device = deviceRequest.toDeviceInfo();

            if (callback != null) {
                callback.onResult(200, device);
            }
        }
    }

    static class UpdateFcmTokenTask extends ApiTask<DeviceInfo> {

        private String fcmToken;

        public UpdateFcmTokenTask(String token) {
            // Delegates with a null callback, so the outcome is not reported anywhere.
            this(token, null); //convenience constructor
        }


        public UpdateFcmTokenTask(String fcmToken, ApiTask.Callback<DeviceInfo> callback) {
            super(callback);
            this.fcmToken = fcmToken;
        }

        @Override
        void execute(ApiTask.Callback<DeviceInfo> callback) throws IOException, JSONException {

            // The device record is obtained before the token is checked, so an empty token can
            // still cause a device request when nothing is cached.
            DeviceInfo device = getDevice();

            // A null or empty token reports an error with code 200 and sends nothing.
            if (TextUtils.isEmpty(fcmToken)) {
                if (callback != null) {
                    callback.onError(200, new Error("No FCM token received"));
                }
                return;
            }

            // TextUtils.equals treats two nulls as equal. When the stored token already matches,
            // no request is made and the current device is reported.
            boolean updated = !TextUtils.equals(device.getFcmToken(), fcmToken);
            if (updated) {
                device.setFcmToken(fcmToken);
                JSONObject request = new DeviceRequest(device).withFcmToken().toJson();
                device = patchDevice(device, request);
            }

            if (callback != null) {
                callback.onResult(200, device);
            }
        }
    }

}
