/*
 * Process-wide registry, created lazily by getInstance, that maps keys to offline tile settings
 * and resolves each one to a folder under the app's external "tiles" files directory. Entries come
 * from register or, all at once, from load, which replaces the whole map with one decoded from
 * stored JSON.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.gson.Gson;
import de.talnolor.maps.pojo.OfflineSupport;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OfflinePathRegistry {

    private static OfflinePathRegistry instance;
    private OfflinePathRegistry() {

    }
    public static OfflinePathRegistry getInstance() {
        if (instance == null) {
            instance = new OfflinePathRegistry();
        }

        return instance;
    }

    private Map<String, OfflineSupport> offlinePaths;

    {
        // The map exists before any register call, so a fresh registry answers every lookup with
        // null or false.
        offlinePaths = new HashMap<>();
    }

    public void register(@NonNull String key, @NonNull OfflineSupport offlineSupport) {
        offlinePaths.put(key, offlineSupport);
    }

    public String getOfflinePath(@NonNull String key, @NonNull Context context) {
        // Null when the key is unknown or its base package is empty; otherwise the base package is
        // appended to the tiles directory path.
        if (offlinePaths.containsKey(key) && !TextUtils.isEmpty(offlinePaths.get(key).getBasePackage())) {
            return context.getExternalFilesDir("tiles") + File.separator + offlinePaths.get(key).getBasePackage();
        } else {
            return null;
        }
    }

    public boolean isOfflineOnly(@NonNull String key) {
        return offlinePaths.containsKey(key) && offlinePaths.get(key).isOnlyOffline();
    }

    public void load() {
        try {
            final KeyValueStore preferences = StorageManager.open("offlinesettings");
            if (preferences.containsKey("offlinepaths")) {
                final String values = preferences.get("offlinepaths");
                if (!TextUtils.isEmpty(values)) {
                    final Type type = new OfflinePathsType(this).getType();
                    // Entries registered earlier are dropped here; on any exception, a missing key
                    // or an empty value, the current map stays as it was.
                    offlinePaths = new Gson().fromJson(values, type);
                }
            }
        } catch (Exception e) {}
    }

}
