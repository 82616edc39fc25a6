/*
 * Keeps the events in a list, and every add, drain or restore rewrites the whole stored copy. The
 * constructor rebuilds the list from the stored lines, which are the output of each event's
 * serialize. The three mutators are synchronized, so a drain cannot interleave with an add.
 */
package com.belmenia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * EventQueue kept in memory and mirrored, one serialized event a line, in the "CorePushPrefs"
 * preferences, so queued events survive a restart of the process.
 */
class EventQueueImpl implements EventQueue {

    private static final String KEY_EVENTS = "com.belmenia.sdk.EVENT_QUEUE";

    private final SharedPreferences prefs;
    private final List<Event> events = new ArrayList<>();

    EventQueueImpl(Context context) {
        this.prefs = context.getSharedPreferences("CorePushPrefs", Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_EVENTS, "");
        // An empty store splits into one empty string, which the isEmpty check skips.
        for (String line : stored.split("\n")) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }
            try {
                // The "custom," prefix picks the parser; any other line is read as a session
                // event.
                events.add(line.startsWith("custom,") ? CustomEvent2.fromString(line) : SessionEvent.fromString(line));
            } catch (ParseException | NumberFormatException e) {
                // A dropped line stays in preferences until the next save rewrites the list
                // without it.
                Carnival.getLogger().warn("Carnival", "Dropping unreadable queued event: " + e.getMessage());
            }
        }
    }

    @Override
    public synchronized void add(Event event) {
        events.add(event);
        save();
    }

    @Override
    public synchronized List<Event> drain() {
        // The copy is taken before clear, so the caller gets the events while the queue and its
        // stored copy become empty.
        List<Event> drained = new ArrayList<>(events);
        events.clear();
        save();
        return drained;
    }

    @Override
    public synchronized void restore(List<Event> restored) {
        // Index 0 puts the unsent batch ahead of events added since the drain, so the original
        // order is kept.
        events.addAll(0, restored);
        save();
    }

    private void save() {
        StringBuilder lines = new StringBuilder();
        for (Event event : events) {
            lines.append(event.serialize()).append('\n');
        }
        // apply writes in the background, so a process killed at once may lose the latest change.
        prefs.edit().putString(KEY_EVENTS, lines.toString()).apply();
    }
}
