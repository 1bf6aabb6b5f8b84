/*
 * Static registry that opens named key-value stores and bitmap stores. With remoteEnabled set,
 * open hands out in-memory stores cached per name. Otherwise it creates a new PreferencesStorage
 * on each call and, when that store is fresh, first copies the legacy record store of the same
 * name into it. setContext must run before a local store is opened, because PreferencesStorage
 * reads from the stored context.
 */
package de.talnolor.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StorageManager {

    private static HashMap<String, KeyValueStore> cache;
    private static boolean remoteEnabled;
    private static Context appContext;

    private static final Map<String, List<Pattern>> migrationPatterns = new MigrationPatterns();

    /**
     * Only the first context is kept; later calls leave it unchanged.
     */
    public synchronized static void setContext(@NonNull Context context) {
        if (appContext == null) {
            appContext = context;
        }
    }

    public synchronized static KeyValueStore open(String map) {
        if (remoteEnabled) {
            return openCached(map);
        } else {
            return openLocal(map);
        }
    }

    @NonNull
    private static PreferencesStorage openLocal(String map) {
        // The constructor writes the version marker, so a later open of the same name is not fresh
        // and skips migration.
        PreferencesStorage prefs = new PreferencesStorage(appContext, map);
        if (prefs.isFresh()) {
            migrate(map, prefs);
        }
        return prefs;
    }

    private synchronized static void migrate(String map, PreferencesStorage storage) {
        KeyValueStore legacy = new ContextualStorage(appContext, map);
        // A key that matches one of the store's patterns is copied as bytes and every other key as
        // a string; a store with no entry in the table copies all its keys as strings.
        List<Pattern> patterns = migrationPatterns.containsKey(map) ? migrationPatterns.get(map) : Collections.<Pattern>emptyList();
        for (String key : legacy.keys()) {
            boolean match = false;
            for (Pattern p : patterns) {
                if (p.matcher(key).matches()) {
                    match = true;
                    break;
                }
            }
            if (match) {
                storage.putBytes(key, legacy.getBytes(key));
            } else {
                storage.putString2(key, legacy.get(key));
            }
        }
        Log.i("Storage", "RMS Map " + map + " sucessfully migrated");
    }

    private static KeyValueStore openCached(String map) {
        if (cache.containsKey(map)) {
            return cache.get(map);
        } else {
            KeyValueStore mv = new MemoryKeyValueStore();
            cache.put(map, mv);
            return mv;
        }
    }

    public synchronized static BitmapStore getBackend() {
        return remoteEnabled ? new MemoryBitmapStore() : new FileBitmapStore(appContext);
    }

    /**
     * Deletes all preference-backed and record-store data files.
     */
    public synchronized static void init(Context context) {
        PreferencesStorage.deleteAll(context);
        RecordStoreCache.deleteAll(context);
    }

}
