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

    /** Same as {@link #putString(String, String)}. */
    default void putString2(String key, String value) {
        putString(key, value);
    }

    /** Same as {@link #putString(String, String)}. */
    default void put(String key, String value) {
        putString(key, value);
    }

    /** Same as {@link #remove(String)}. */
    default void remove2(String key) {
        remove(key);
    }

    /** Same as {@link #clear()}. */
    default void clear2() {
        clear();
    }

    /** Same as {@link #size()}. */
    default int size3() {
        return size();
    }
}
