package de.talnolor.app.config;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

/**
 * Configuration values that take precedence over the shipped configuration, e.g. server
 * addresses set for a test run. They are kept in the "config_overrides" store.
 */
public final class ConfigOverrides {

    private static ConfigOverrides instance;

    private ConfigOverrides() {
    }

    public static synchronized ConfigOverrides getInstance() {
        if (instance == null) {
            instance = new ConfigOverrides();
        }
        return instance;
    }

    /**
     * @return the overriding value, or null if the key is not overridden
     */
    public String getString(String key) {
        if (key == null) {
            return null;
        }
        KeyValueStore store = StorageManager.open("config_overrides");
        return store != null ? store.get(key) : null;
    }
}
