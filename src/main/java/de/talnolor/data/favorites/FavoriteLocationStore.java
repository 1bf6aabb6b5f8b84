/*
 * Keeps favorite places. The location data lives in LocationCache, keyed by name, and the marked
 * state is kept separately as the presence of that name in its own key-value store. getItems walks
 * the cached ids through getItem, which builds a PlaceFavorite with its stored time and mark and
 * stores it again if its key no longer matches. saveItem writes the location to the cache, records
 * mark transitions with tracking and mirrors the change to a wearable when one is present.
 */
package de.talnolor.data.favorites;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Location2;
import de.talnolor.main.LocationCache;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearDataSender;

import java.util.ArrayList;
import java.util.List;

public class FavoriteLocationStore implements FavoriteStore {

    /**
     * Marked locations are stored with a key-value combination.
     */
    private final KeyValueStore mapStorage;

    public FavoriteLocationStore() {
        mapStorage = StorageManager.open("mapStorage");
    }

    @Override
    public List<HistoryEntry> getItems() {
        List<HistoryEntry> items = new ArrayList<>();
        String[] ids = LocationCache.getCachedIds();
        for (String key : ids) {
            HistoryEntry item = getItem(key);
            // Ids whose location lookup fails are skipped, so the list can be shorter than the
            // cached ids.
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public HistoryEntry getItem(String key) {
        Location2 location = LocationCache.findLocation(key);
        if (location == null) {
            return null;
        }

        PlaceFavorite favorite = new PlaceFavorite(location);
        favorite.setTimestamp(LocationCache.getStoredTime(key));
        // Only the key's presence matters; saveItem stores an empty string as the value.
        favorite.setMarked(mapStorage.containsKey(key));
        // This must run before the key check below, because it may change the name that getKey
        // returns.
        favorite.syncWithPlace();

        // removeItem drops the cached location, then saveItem stores it again under its current
        // name.
        if (!key.equals(favorite.getKey())) {
            // the key has changed: store the item under its new key
            removeItem(key);
            saveItem(favorite);
        }

        return favorite;
    }

    /**
     * Uses the same presence test as getItem, without reading LocationCache.
     */
    public boolean isMarked(String key) {
        return mapStorage.containsKey(key);
    }

    @Override
    public void saveItem(HistoryEntry iitem) {
        // Entries that are not PlaceFavorite are ignored, with no storage, tracking or wear sync.
        if (!(iitem instanceof PlaceFavorite)) {
            return;
        }

        PlaceFavorite favorite = (PlaceFavorite) iitem;
        Location2 location = favorite.getPlace();
        // The location is always written to the cache with the entry's timestamp, whether or not
        // it is marked.
        LocationCache.storeLocation(location, iitem.getTimestamp());

        if (iitem.isMarked()) {
            //only track setting the mark if it wasn't set before
            if (!mapStorage.containsKey(location.getName())) {
                TrackingManager.trackEvent("favorite-location-marked", new TrackingParam[0]);
            }
            mapStorage.put(location.getName(), "");
        } else {
            //only track removing the mark if it was set before
            if (mapStorage.containsKey(location.getName())) {
                TrackingManager.trackEvent("favorite-location-unmarked", new TrackingParam[0]);
            }
            mapStorage.remove(location.getName());
        }

        // sync change of location marking with wear
        if (ContextUtils.hasWear()) {
            // A marked place is sent as a full entry, while an unmarked one is sent only by name
            // through requestHistoryItem.
            if (iitem.isMarked()) {
                WearDataSender.getInstance().sendHistoryItem(favorite, null);
            } else {
                WearDataSender.getInstance().requestHistoryItem(location.getName(), null);
            }
        }
    }

    @Override
    public void removeItem(String key) {
        // Unknown keys return early, so mapStorage is not touched for them.
        Location2 location = LocationCache.findLocation(key);
        if (location == null) {
            return;
        }

        LocationCache.removeLocation(location);
        mapStorage.remove(location.getName());

        // Unlike saveItem, this also checks that the sender instance is non-null.
        if (ContextUtils.hasWear() && WearDataSender.getInstance() != null) {
            WearDataSender.getInstance().requestHistoryItem(location.getName(), null);
        }
    }

    @Override
    public boolean hasChangedSince(long timestapm) {
        // The store counts as changed only when the cache timestamp, read with argument false, is
        // strictly later than the given one.
        long ts = LocationCache.getTimestamp(false);
        return ts > timestapm;
    }

    /**
     * Copies legacy marked keys only while mapStorage is empty, so they never merge with existing
     * marks; the legacy store is cleared either way, so a second call finds nothing.
     */
    public void migrateLegacyLocations() {
        KeyValueStore legacyStorage = StorageManager.open("favoritenloc");
        //only migrate marked locations if the new store is empty
        if (mapStorage.size() == 0) {
            for (String key : legacyStorage.keys()) {
                mapStorage.put(key, "");
            }
        }
        legacyStorage.clear();
    }
}
