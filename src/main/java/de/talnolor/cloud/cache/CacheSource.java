package de.talnolor.cloud.cache;

import java.util.Map;

/**
 * Storage of a cloud profile: named byte entries.
 */
public interface CacheSource {

    /**
     * @return a new, empty entry map for this kind of storage
     */
    Map<String, byte[]> createCache();

    /**
     * @return the entries of this profile; a plain source keeps none of its own
     */
    default Map<String, byte[]> getEntries() {
        return createCache();
    }
}
