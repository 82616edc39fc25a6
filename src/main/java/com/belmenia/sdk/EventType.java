package com.belmenia.sdk;

/**
 * The kinds of events that SendEventsTask sorts into "events" and "custom_events".
 */
enum EventType {
    TYPE_SESSION,
    TYPE_CUSTOM
}
