/*
 * Exposes one SharedPreferences entry as MutableLiveData. create attaches a
 * BooleanPreferenceAdapter that reads and writes the entry, and setValue writes through that
 * adapter to the preferences. While the live data has active observers, it listens for preference
 * changes and republishes the stored value for its key, so writes made elsewhere also reach
 * observers.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.MutableLiveData;
import android.content.SharedPreferences;

public class SharedPreferenceLiveData<T> extends MutableLiveData<T>
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Package-visible so that accessors can read the store, key and default directly.
     */
    SharedPreferences preferences;
    String key;
    T defaultValue;
    private PreferenceAccessor<T> accessor;
    private boolean listening;

    public static SharedPreferenceLiveData<Boolean> create(SharedPreferences preferences, String key,
            boolean defaultValue) {
        SharedPreferenceLiveData<Boolean> liveData = new SharedPreferenceLiveData<>(preferences, key, defaultValue);
        liveData.setAccessor(new BooleanPreferenceAdapter());
        return liveData;
    }

    private SharedPreferenceLiveData(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private void setAccessor(PreferenceAccessor<T> accessor) {
        this.accessor = accessor;
        // postValue delivers the initial stored value later on the main thread, so getValue called
        // right after create may still return null.
        postValue(this.accessor.get(this));
    }

    @Override
    protected synchronized void onActive() {
        listening = true;
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected synchronized void onInactive() {
        listening = false;
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public synchronized void setValue(T value) {
        accessor.set(this, value);
        if (!listening) {
            // while listening, the preference change callback delivers the new value
            super.setValue(value);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to other keys in the same preferences are ignored. The value is reread from the
        // store rather than taken from the write.
        if (key.equals(this.key)) {
            super.setValue(accessor.get(this));
        }
    }
}
