/*
 * Custom analytics event holding a name, a creation time and an optional source. It converts to
 * JSON for sending and to a comma-separated string for storage. serialize writes
 * "custom,name,millis,source", and fromString parses that same layout back into a new instance.
 */
package com.belmenia.sdk;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class CustomEvent2 implements Event {

    private String name;
    private Date date;
    private String source;

    public static CustomEvent2 fromString(String serialized) throws ParseException {
        // split drops trailing empty tokens, so "custom,x,5," yields three tokens and is rejected.
        String[] tokens = serialized.split(",");
        if (tokens.length != 4) {
            throw new ParseException("Wrong number of tokens. Found <" + tokens.length + "> "
                    + "should be 4", 0);
        } else if (!"custom".equals(tokens[0])) {
            throw new ParseException("First token is not 'custom'", 0);
        }


        // Tokens are passed as source, date, name to match the private constructor's order. The
        // text "null", which serialize writes for a null value, reads back as null, and an empty
        // date means now. For example, "custom,open,5000,null" gives name open, date 5000 ms and
        // no source.
        return new CustomEvent2(
                isEmptyOrNull(tokens[3]) ? null : tokens[3],
                isEmptyOrNull(tokens[2]) ? new Date() : new Date(Long.valueOf(tokens[2])),
                !isEmptyOrNull(tokens[1]) ? tokens[1] : null);

    }

    private static boolean isEmptyOrNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * Starts with an empty name and the current time.
     */
    public CustomEvent2() {
        name = "";
        date = new Date();
    }

    public CustomEvent2(String name) {
        this();
        this.setName(name);
    }

    /**
     * Goes through setSource, so an unsupported source throws IllegalArgumentException while
     * parsing.
     */
    private CustomEvent2(String source, Date date, String name) {
        this(name);
        this.setSource(source);
        this.date = date;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Required Fields
            json.put("name", name);
            // The date is sent in whole seconds: 5999 ms becomes 5.
            json.put("date", date.getTime() / 1000);

            // Optional Fields
            if (!TextUtils.isEmpty(source)) {
                json.put("source", source);
            }

        } catch (JSONException e) {
            Carnival.getLogger().error("Carnival", "Error converting CustomEvent to JSON: " + e.getLocalizedMessage());
        }
        return json;
    }

    @Override
    public String serialize() {
        // A null name or source is written out as the text null.
        return "custom," + this.name + "," + this.date.getTime() + "," + this.source;
    }

    @Override
    public EventType getType() {
        return EventType.TYPE_CUSTOM;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        if (!EventSource.isValid(source)) {
            throw new IllegalArgumentException("Event source (" + source + ") is not supported. "
                    + "See EventSource for valid sources");
        }
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CustomEvent2)) {
            return false;
        } else if (o == this) {
            return true;
        }
        CustomEvent2 comp = (CustomEvent2) o;
        return TextUtils.equals(name, comp.name) && TextUtils.equals(source, comp.source)
                && (date == null ? comp.date == null : date.equals(comp.date));
    }

    @Override
    public int hashCode() {
        int result = 29;
        // Combines the same three fields that equals compares, so equal events hash alike.
        result = result * 12 + (name == null ? 0 : name.hashCode());
        result = result * 29 + (source == null ? 0 : source.hashCode());
        result = result * 29 + (date == null ? 0 : date.hashCode());
        return result;
    }

}
