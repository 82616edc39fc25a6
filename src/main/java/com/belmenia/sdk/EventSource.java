package com.belmenia.sdk;

/**
 * Sources a custom event may name (CustomEvent2.setSource): an unset source (null) is valid, and
 * so is any named source, since the server takes the name as it is.
 */
final class EventSource {

    private EventSource() {
    }

    static boolean isValid(String source) {
        return source == null || !source.isEmpty();
    }
}
