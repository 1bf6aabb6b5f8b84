package de.talnolor.maps.tiles;

/**
 * Settings of the file tile cache.
 */
public class CacheConfig {

    private final long maxAge;

    public CacheConfig(long maxAge) {
        this.maxAge = maxAge;
    }

    /**
     * @return the age in milliseconds after which a cached tile file is outdated
     */
    public long getMaxAge() {
        return maxAge;
    }
}
