package de.talnolor.maps.hint;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

public class PreferencesHelper {

	public static KeyValueStore openPreferences(MapConfig context, String name) {
		// Each pair of config key and name gets its own store.
		KeyValueStore store = StorageManager.open(String.format("map_preferences_%s_%s", context.getKey(), name));

		syncConfigVersion(store, context);

		return store;
	}

	/** Clears the store if it was written for another config version, then records the current one. */
	private static void syncConfigVersion(KeyValueStore store, MapConfig context) {
		String latestHash = store.get("configVersion");

		// A store with no recorded version is kept. Data is cleared only when the hash differs.
		if (latestHash == null || context.matchesConfigHash(latestHash)) {
			store.putString2("configVersion", context.getConfigHash());
		} else {
			store.clear2();
			store.putString2("configVersion", context.getConfigHash());
		}
	}

}
