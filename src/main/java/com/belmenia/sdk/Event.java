package com.belmenia.sdk;

import org.json.JSONObject;

/**
 * An event queued for the push server: session events and custom events. Written from its callers
 * (SessionEvent, CustomEvent2, EventQueue, ApiTask.SendEventsTask).
 */
interface Event {

    /** The JSON sent to the server for this event. */
    JSONObject toJson();

    /** One line that the matching fromString reads back. */
    String serialize();

    EventType getType();
}
