/*
 * Implements KeyValueStore with a HashMap held only in memory.
 */
package de.talnolor.cache;

import de.talnolor.utils.TextUtils2;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory store; byte values are kept as Latin-1 text, one char per byte, and encoded again on
 * every getBytes.
 */
public class MemoryKeyValueStore implements KeyValueStore {
    private final Map<String, String> map = new HashMap<String, String>();

    @Override
    public String get(String key) {
        return map.get(key);
    }

    @Override
    public byte[] getBytes(String key) {
        // Returns null both for an absent key and for a key stored with a null string.
        if (!map.containsKey(key)) {
            return null;
        } else {
            String value = map.get(key);
            return value == null ? null : value.getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    @Override
    public void putString(String key, String value) {
        map.put(key, value);
    }

    @Override
    public void putBytes(String key, byte[] value) {
        // Each byte becomes one char, so getBytes returns the same bytes that were put.
        map.put(key, TextUtils2.decodeLatin1(value));
    }

    @Override
    public void remove(String key) {
        map.remove(key);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    @Override
    public Iterable<String> keys() {
        // Returns the map's live key set, not a copy, so removing keys while iterating it usually
        // throws ConcurrentModificationException. ConnectionCache.keys copies the set first.
        return map.keySet();
    }
}
