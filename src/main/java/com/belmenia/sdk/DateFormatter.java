package com.belmenia.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the ISO 8601 UTC timestamps of message JSON (created_at), for example
 * "2018-05-01T12:30:00Z".
 */
class DateFormatter {

    private SimpleDateFormat newFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** A missing (null) date fails like any unreadable one. */
    Date parse(String value) throws ParseException {
        if (value == null) {
            throw new ParseException("No date", 0);
        }
        return newFormat().parse(value);
    }

    String format(Date date) {
        return newFormat().format(date);
    }
}
