package de.talnolor.app.config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the server sent in its server info, kept for the running process: properties, regions and
 * connection groups. Filled by the server info handler; the bundled configuration
 * ({@link de.talnolor.app.AppConfig2}) stays as it is.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private final Map<String, String> properties = new Hashtable<>();
    private final Map<Integer, String> regions = new LinkedHashMap<>();
    private volatile ConnectionGroupConfigurations connectionGroups;

    private AppConfig() {
    }

    @NonNull
    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    public void setProperty(String key, String value) {
        if (key != null && value != null) {
            properties.put(key, value);
        }
    }

    /**
     * @return the value the server sent for the key, or null if it sent none
     */
    @Nullable
    public String getString(String key) {
        return key == null ? null : properties.get(key);
    }

    /**
     * Region names by their external id, in the order the server sent them.
     */
    @NonNull
    public synchronized Map<Integer, String> getRegions() {
        return regions;
    }

    public synchronized void addRegion(Integer id, String name) {
        regions.put(id, name);
    }

    public void setConnectionGroups(ConnectionGroupConfigurations configurations) {
        this.connectionGroups = configurations;
    }

    /**
     * @return the connection groups the server sent, or null if it sent none yet
     */
    @Nullable
    public ConnectionGroupConfigurations getConfigurations() {
        return connectionGroups;
    }
}
