/*
 * Gives typed read access to app configuration by passing each lookup to a ConfigSource, and
 * declares abstract product, via and option defaults that each concrete configuration supplies.
 * Constructing any subclass records it as the process-wide instance. getInstance and getInstance2
 * both return that last-built instance cast to AppConfig2, and both return null until some
 * subclass has been constructed.
 */
package de.talnolor.app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.config.ConfigSource;
import de.talnolor.data.request.connection.IVConnectionOptions;

public abstract class AppConfig {
    private static AppConfig instance;
    protected final ConfigSource store;

    protected AppConfig(ConfigSource store) {
        // Overwrites any earlier instance, so a second construction replaces the first for every
        // static caller.
        instance = this;
        this.store = store;
    }

    public static AppConfig2 getInstance() {
        return (AppConfig2) instance;
    }

    public static AppConfig2 getInstance2() {
        return (AppConfig2) instance;
    }

    public final boolean getFlag(String key) {
        // A flag counts as set whenever its key exists in the store, whatever the value is; a
        // stored "false" still yields true.
        return store.contains(key);
    }

    public final String getString(String key, String def) {
        return store.getString(key, def);
    }

    /**
     * Return config value from the store. If the key doesn't exist, return null.
     *
     * @param key Config key
     * @return config value or null
     */
    @Nullable
    public final String getStringOrNull(String key) {
        return store.getString(key, null);
    }

    @NonNull
    public final String[] getStringArray(String key, String def) {
        return store.getStringArray(key, def);
    }

    public final int getInt(String key, int def) {
        return store.getInt(key, def);
    }

    public final long getLong(String key, long def) {
        return store.getLong(key, def);
    }

    public final boolean getBoolean(String key, boolean def) {
        return store.getBoolean(key, def);
    }

    public final double getDouble(String key, double def) {
        return store.getDouble(key, def);
    }

    public abstract int getDefaultStationTableProducts();

    public abstract int getDefaultConnectionProducts();

    public abstract int getMaxVias();

    public abstract IVConnectionOptions getConnectionOptions();

    public abstract int getMaxAntiVias();

    public abstract int getDefaultTrainSearchProducts();

    public abstract boolean isDateReformat();
}
