/*
 * Represents one session event that can be sent as JSON or stored as a comma-separated line and
 * read back. serialize writes seven fields beginning with "session" and writes absent fields as
 * "null". fromString reverses this, treating "null" and empty tokens as absent. equals and
 * hashCode cover the same six fields, so equal events hash alike.
 */
package com.belmenia.sdk;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session event, such as the start or the stop of a session.
 */
class SessionEvent implements Event {

    private String code;
    private Date date;
    private String messageId;
    private String notificationId;
    private Long value;
    private String sessionHash;

    /**
     * Example: "session,1100,5000,null,null,null,abc" gives code 1100, date 5000 ms, value 0, no
     * message or notification id, and hash abc. A null value comes back as 0 rather than null. A
     * non-numeric date or value token throws NumberFormatException, not ParseException.
     */
    public static SessionEvent fromString(String serialized) throws ParseException {
        // split drops trailing empty strings, so a line ending in empty fields has fewer than 7
        // tokens and is rejected; serialize avoids this by writing "null". A comma inside any
        // field also changes the count.
        String tokens[] = serialized.split(",");
        if (tokens.length != 7) {
            throw new ParseException("Wrong number of tokens. Found <" + tokens.length + "> should be 7", 0);
        }

        if (!"session".equals(tokens[0])) {
            throw new ParseException("First token is not 'session'", 0);
        }
        String code             = isEmpty(tokens[1]) ? null : tokens[1];
        // A missing date falls back to the current time.
        Date dt                 = isEmpty(tokens[2]) ? new Date() : new Date(Long.valueOf(tokens[2]));
        Long value              = Long.valueOf(isEmpty(tokens[3]) ? 0 : Long.valueOf(tokens[3]));
        String messageId        = isEmpty(tokens[4]) ? null : tokens[4];
        String notificationId   = isEmpty(tokens[5]) ? null : tokens[5];
        String sessionHash      = isEmpty(tokens[6]) ? null : tokens[6];

        SessionEvent event = new SessionEvent(code, dt, value, messageId, notificationId, sessionHash);
        return event;
    }

    private static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    public SessionEvent(String code) {
        this(code, null);
    }

    /**
     * The date is the creation time. The value stays null when none is given, and the session hash
     * stays null until it is set.
     */
    public SessionEvent(String code, Long value) {
        this.code = code;
        this.date = new Date(System.currentTimeMillis());
        if (value != null) {
            this.value = value;
        }
    }

    private SessionEvent(String code, Date date, Long value, String messageId, String notificationId, String sessionId) {
        this.code = code;
        this.date = date;
        this.value = value;
        this.messageId = messageId;
        this.notificationId = notificationId;
        this.sessionHash = sessionId;
    }

    /**
     * Converts this event to a JSON object with the keys code, date (in seconds),
     * session_hash, value, message_id and notification_id.
     *
     * @return serialized event
     */
    @Override
    public JSONObject toJson() {

        JSONObject eventJson = new JSONObject();

        try {
            eventJson.put("code", this.code);
            // Date is sent in whole seconds, truncated: 5999 ms becomes 5.
            eventJson.put("date", date.getTime() / 1000);
            eventJson.put("session_hash", sessionHash);
            // org.json removes a key whose value is null, so absent fields are left out of the
            // JSON rather than sent as null.
            eventJson.put("value", this.value);
            eventJson.put("message_id", this.messageId);
            eventJson.put("notification_id", this.notificationId);
        } catch (JSONException ex) {
        }

        return eventJson;
    }

    @Override
    public String serialize() {
        return "session," +
                this.code + "," +
                this.date.getTime() + "," +
                this.value + "," +
                this.messageId + "," +
                this.notificationId + "," +
                this.sessionHash;
    }

    @Override
    public EventType getType() {
        return EventType.TYPE_SESSION;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    public void setValue(Long value) {
        this.value = value;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getSessionHash() { return sessionHash; }

    public void setSessionHash(String sessionHash) {
        this.sessionHash = sessionHash;
    }

    /**
     * Equality compares all six fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other != null && (other instanceof SessionEvent)) {
            if (other == this) {
                return true;
            } else {
                SessionEvent o = (SessionEvent) other;
                return same(code, o.code) && same(messageId, o.messageId)
                        && same(notificationId, o.notificationId) && same(sessionHash, o.sessionHash)
                        && same(date, o.date) && same(value, o.value);
            }
        } else {
            return false;
        }
    }

    /**
     * Null-aware equality: two nulls match, and a null never matches a non-null.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Folds the same six fields that equals compares, using 0 for nulls.
        int hash = 12;
        hash = hash * 29 + (this.code == null ? 0 : this.code.hashCode());
        hash = hash * 29 + (this.messageId == null ? 0 : this.messageId.hashCode());
        hash = hash * 29 + (this.notificationId == null ? 0 : this.notificationId.hashCode());
        hash = hash * 29 + (this.sessionHash == null ? 0 : this.sessionHash.hashCode());
        hash = hash * 29 + (this.date == null ? 0 : this.date.hashCode());
        hash = hash * 29 + (this.value == null ? 0 : this.value.hashCode());
        return hash;
    }


}
