/*
 * Impression kinds, each carrying a numeric code that trackImpression turns into the event name.
 */
package com.belmenia.sdk;

public enum ImpressionType {
    IMPRESSION_TYPE_STREAM_VIEW(2000),
    IMPRESSION_TYPE_DETAIL_VIEW(2001),
    IMPRESSION_TYPE_IN_APP_VIEW(2002);

    private int code;
    ImpressionType(int code) {
        this.code = code;
    }

    protected int getCode() {
        return this.code;
    }
}
