package de.talnolor.cache;

/**
 * String-keyed storage behind the caches and the profile manager.
 */
public interface KeyValueStore {
    boolean containsKey(String key);

    String get(String key);

    byte[] getBytes(String key);

    void putString(String key, String value);

    void putBytes(String key, byte[] value);

    void remove(String key);

    int size();

    boolean isEmpty();

    void clear();

    Iterable<String> keys();
}
