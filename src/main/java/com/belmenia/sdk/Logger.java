package com.belmenia.sdk;

/**
 * The SDK's log sink (Carnival.getLogger()).
 */
interface Logger {

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String tag, String message);
}
