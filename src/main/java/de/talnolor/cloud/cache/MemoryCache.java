/*
 * Supplies a cache source whose cache is a fresh, empty HashMap from string keys to byte arrays.
 */
package de.talnolor.cloud.cache;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache implements CacheSource {
    @Override
    public Map<String, byte[]> createCache() {
        return new HashMap<>();
    }
}
