/*
 * Keeps entries in a map by key, with every access under this object's lock, so the worker thread
 * and other callers can share one cache.
 */
package cn.com.dorrario.volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers kept by url while their headers allow it.
 */
public class Cache {

    public static class Entry {
        public byte[] data;
        public String etag;
        public long ttl;
        public Map<String, String> responseHeaders;

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    public synchronized Entry get(String key) {
        Entry entry = entries.get(key);
        // An expired entry is only hidden from get; it stays in the map until put replaces it or
        // clear empties the map.
        return entry == null || entry.isExpired() ? null : entry;
    }

    public synchronized void put(String key, Entry entry) {
        entries.put(key, entry);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
