/*
 * Builds small unmodifiable maps from one, three or four key-value pairs.
 */
package com.elvivik.android.gsp.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapUtils {

    /**
     * Throws on any instantiation, so only the static methods are usable.
     */
    public MapUtils() {
        throw new IllegalStateException();
    }

    public static <K, V> Map<K, V> of(K k1, V v1) {
        Map<K, V> map = new HashMap<K, V>(1);
        map.put(k1,v1);
        return Collections.unmodifiableMap(map);
    }

    /**
     * A repeated key overwrites the earlier value, so of("a",1,"a",2,"b",3) yields a two-entry map
     * with "a" mapped to 2.
     */
    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3) {
        Map<K, V> map = new HashMap<K, V>(3);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        Map<K, V> map = new HashMap<K, V>(4);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        return Collections.unmodifiableMap(map);
    }
}
