/*
 * Keeps request profiles in the "RequestProfileStorage" key-value store, each as JSON under its
 * id, plus a copy of the active profile under the reserved key "activeRequestProfile". Listeners
 * are called after every save and remove, in the order they were added. They are not called when
 * only the active profile changes.
 */
package de.talnolor.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class RequestProfileManager {
    private List<RequestProfileListener> listeners = new ArrayList<>();

    private KeyValueStore storage;

    public RequestProfileManager() {
        storage = StorageManager.open("RequestProfileStorage");
    }

    public static boolean isEnabled() {
        return AppConfig.getInstance().getBoolean("CONN_OPTIONS_PROFILES", false);
    }

    public boolean save(@NonNull RequestProfile profile, boolean overwrite) {
        boolean result = false;

        if (overwrite || (!storage.containsKey(profile.getId()))) {
            storage.putString(profile.getId(), profile.toJson());
            result = true;
        }

        // Listeners run even when nothing was written because the id already existed and overwrite
        // was false.
        notifyListeners();

        return result;
    }

    private void notifyListeners() {
        for (RequestProfileListener listener : listeners) {
            listener.onChanged();
        }
    }

    public void remove(@NonNull RequestProfile profile) {
        if (storage.containsKey(profile.getId())) {
            storage.remove(profile.getId());
        }

        // getActive returns a profile rebuilt from the stored copy, and equality is by id, so this
        // matches the active profile with the same id.
        if (profile.equals(getActive())) {
            setActive(null);
        }

        notifyListeners();
    }

    @NonNull
    public List<RequestProfile> getProfiles() {
        List<RequestProfile> result = new ArrayList<>();

        Iterable<String> keys = storage.keys();

        for (String key : keys) {
            // The active copy shares the store, so its reserved key is skipped to avoid listing it
            // twice.
            if (!key.equals("activeRequestProfile")) {
                result.add(new RequestProfile(storage.get(key)));
            }
        }

        return result;
    }

    @Nullable
    public RequestProfile getActive() {
        if (hasActive()) {
            return new RequestProfile(storage.get("activeRequestProfile"));
        }

        return null;
    }

    public void setActive(@Nullable RequestProfile profile) {
        if (profile != null) {
            String serialized = profile.toJson();

            if (!storage.containsKey(profile.getId())) {
                storage.putString(profile.getId(), serialized);
            }

            // The active slot holds a snapshot taken now. A later save with overwrite updates only
            // the id entry, not this copy.
            storage.putString("activeRequestProfile", serialized);
        } else {
            storage.remove("activeRequestProfile");
        }
    }

    public boolean hasActive() {
        return storage.containsKey("activeRequestProfile");
    }

    public void addListener(RequestProfileListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RequestProfileListener listener) {
        listeners.remove(listener);
    }
}
