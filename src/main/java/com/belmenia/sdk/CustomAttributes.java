/*
 * Collects typed custom attribute values keyed by name for UpdateAttributesTask, which reads
 * getVersion to choose between replacing and merging the device's attributes. A later put with an
 * existing key replaces the earlier value, whatever its type.
 */
package com.belmenia.sdk;

import java.util.Date;
import java.util.HashMap;

    public class CustomAttributes {

        /**
         * Starts at 1, and nothing in this class changes it.
         */
        private int version = 1;
        private HashMap<String, DeviceInfo.AttributeValue> values;

        public CustomAttributes() {
            this.values = new HashMap<String, DeviceInfo.AttributeValue>();
        }

        public void putString(String key, String value) {
            DeviceInfo.AttributeValue v = new DeviceInfo.TypedAttribute<String>(value, String.class);
                values.put(key, v);
        }

        public void putBoolean(String key, boolean value) {
            DeviceInfo.AttributeValue v = new DeviceInfo.TypedAttribute<Boolean>(value, Boolean.class);
            values.put(key, v);
        }

        public void putDate(String key, Date value) {
            DeviceInfo.AttributeValue v = new DeviceInfo.DateAttribute(value);
            values.put(key, v);
        }

        public int getVersion() {
            return this.version;
        }

        /**
         * Returns the live map, not a copy.
         */
        protected HashMap<String, DeviceInfo.AttributeValue> getValues() {
            return values;
        }

    }
