package com.belmenia.sdk;

import org.json.JSONObject;

/**
 * An event queued for the push server (a session event or a custom event); SendEventsTask sends
 * its JSON, and the queue keeps it as one line between runs.
 */
interface Event {

    /** The JSON sent to the server for this event. */
    JSONObject toJson();

    /** One line that the matching fromString reads back. */
    String serialize();

    EventType getType();
}
