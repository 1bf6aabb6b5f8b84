/*
 * Stores a SharedPreferenceLiveData<Boolean> as a boolean preference under its key. set and get
 * forward to writeBoolean and readBoolean, which use the live data's preferences, key and default
 * value directly.
 */
package de.talnolor.utils.livedata;

final class BooleanPreferenceAdapter
        implements PreferenceAccessor<Boolean> {

    @Override
    public void set(SharedPreferenceLiveData<Boolean> data, Boolean aBoolean) {
        writeBoolean(data, aBoolean);
    }

    @Override
    public Boolean get(SharedPreferenceLiveData<Boolean> data) {
        return readBoolean(data);
    }

    public Boolean readBoolean(SharedPreferenceLiveData<Boolean> source) {
        return source.preferences.getBoolean(source.key, source.defaultValue);
    }

    public void writeBoolean(SharedPreferenceLiveData<Boolean> source, Boolean value) {
        // A null value writes the default instead. apply() changes the in-memory preferences at
        // once and writes to disk asynchronously.
        source.preferences.edit().putBoolean(source.key, value == null ? source.defaultValue : value).apply();
    }
}
