package com.belmenia.sdk;

import java.util.List;

/**
 * Holds events until SendEventsTask sends them. drain empties the queue; restore puts a batch
 * that failed to send back in front.
 */
interface EventQueue {

    void add(Event event);

    List<Event> drain();

    void restore(List<Event> events);
}
