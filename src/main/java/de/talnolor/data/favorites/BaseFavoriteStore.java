package de.talnolor.data.favorites;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.main.LocationCache;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.TimeSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Request storage maps each key to the item's getSortKey() value, which getRequest later
 * deserializes as the request. Data storage holds TIMESTAMP, USAGELEVEL and ISFAVORITE under the
 * key plus that suffix.
 */
public class BaseFavoriteStore implements FavoriteStore {

    /**
     * Static, so deserialization is serialized across all instances and subclasses.
     */
    private static final Object LOCK = new Object();

    /**
     * Time of the last save or remove through this instance; it starts at construction.
     */
    private long lastChanged;

    public BaseFavoriteStore() {
        lastChanged = TimeSource.getInstance().currentMillis();
    }

    /**
     * Return the storage containing the requests,
     * that have been saved.
     *
     * @return persistent key-value store
     */
    @NonNull
    protected KeyValueStore getRequestStorage() {
        return StorageManager.open("favoritenlist_reqp");
    }

    /**
     * Return the storage containing the items,
     * that can be loaded later on.
     *
     * @return persistent key-value store
     */
    @NonNull
    protected KeyValueStore getDataStorage() {
        return StorageManager.open("favoritenlist_data");
    }

    @Override
    public List<HistoryEntry> getItems() {
        List<HistoryEntry> items = new ArrayList<>();

        KeyValueStore storage = getRequestStorage();
        // Keys are copied first because getItem may remove and re-save entries, which would change
        // the storage during iteration.
        String[] keys = new String[storage.size()];
        int i = 0;
        for (String key : storage.keys()) {
            keys[i] = key;
            i++;
        }

        for (String key : keys) {
            HistoryEntry item = getItem(key);
            if (item != null) {
                items.add(item);
            }
        }

        return items;
    }

    @Override
    public void saveItem(HistoryEntry item) {
        KeyValueStore mStorage = getRequestStorage();
        KeyValueStore mMetaStorage = getDataStorage();

        String key = item.getKey();
        mStorage.put(key, item.getSortKey());
        mMetaStorage.put(key + "TIMESTAMP", String.valueOf(item.getTimestamp()));
        mMetaStorage.put(key + "USAGELEVEL", String.valueOf(item.getCount()));
        // ISFAVORITE is "0" when not marked, "1" when marked, and "2" when marked and the
        // ConnectionItem's isFavorite() is set.
        boolean onlyInFavorites = item instanceof ConnectionItem && ((ConnectionItem) item).isFavorite();
        // The previous value is read before it is overwritten, so tracking fires only on a
        // transition. A missing value counts as unmarked.
        String formerlyWasFavorite = mMetaStorage.get(key + "ISFAVORITE");
        if (item.isMarked()) {
            //only track marking if it wasn't marked before
            if (formerlyWasFavorite == null || formerlyWasFavorite.equals("0")) {
                TrackingManager.trackEvent("favorite-connection-marked", new TrackingParam[0]);
            }

            mMetaStorage.put(key + "ISFAVORITE", onlyInFavorites ? "2" : "1");
        } else {
            //only track unmarking if it was marked before
            if (formerlyWasFavorite != null && !formerlyWasFavorite.equals("0")) {
                TrackingManager.trackEvent("favorite-connection-unmarked", new TrackingParam[0]);
            }
            mMetaStorage.put(key + "ISFAVORITE", "0");
        }

        lastChanged = TimeSource.getInstance().currentMillis();
    }

    @Override
    public boolean hasChangedSince(long timestamp) {
        // never later than the current time
        lastChanged = Math.min(lastChanged, TimeSource.getInstance().currentMillis());
        return lastChanged > timestamp;
    }

    @Override
    public void removeItem(String key) {
        KeyValueStore mStorage = getRequestStorage();
        KeyValueStore mMetaStorage = getDataStorage();

        // Removes exactly the four entries saveItem writes.
        mStorage.remove(key);
        mMetaStorage.remove(key + "TIMESTAMP");
        mMetaStorage.remove(key + "USAGELEVEL");
        mMetaStorage.remove(key + "ISFAVORITE");

        lastChanged = TimeSource.getInstance().currentMillis();
    }

    @Override
    public HistoryEntry getItem(String key) {
        HistoryEntry item = buildFavorite(key);
        if (item == null) {
            return null;
        }

        // The built item's key can differ from the stored one, for example after attachPlace
        // swapped in renamed locations. The record is moved so the next read finds it under the
        // new key.
        if (!key.equals(item.getKey())) {
            // change the key: delete the old entry, and store a new one.
            removeItem(key);
            saveItem(item);
        }

        return item;
    }

    /**
     * Build the basic favorite, that is stored from a key.
     *
     * @param key storage identifier
     * @return new favorite item, or null if not existing
     */
    @Nullable
    protected HistoryEntry buildFavorite(String key) {

        HistoryEntry item = null;

        RequestParams request = getRequest(key);

        // When getRequest yields null, neither branch below matches and null is returned.
        if (request != null) {
            attachPlace(request);
        }

        KeyValueStore mMetaStorage = getDataStorage();
        String isFavorite = mMetaStorage.get(key + "ISFAVORITE");

        if (request instanceof ConnectionRequest) {
            item = new ConnectionItem((ConnectionRequest) request,
                    //isFavorite == 2 means, marked as favorite
                    "2".equals(isFavorite), false);
        } else if (request instanceof StationBoardRequest) {
            item = new RequestItem((StationBoardRequest) request);
        }

        if (item != null) {
            // A stored value that is not numeric makes the parse throw NumberFormatException.
            if (mMetaStorage.containsKey(key + "TIMESTAMP")) {
                item.setTimestamp(
                        Long.parseLong(mMetaStorage.get(key + "TIMESTAMP")));
            }
            if (mMetaStorage.containsKey(key + "USAGELEVEL")) {
                item.setCount(Integer.parseInt(mMetaStorage.get(key + "USAGELEVEL")));
            }
            // Both "1" and "2" mean marked; a missing value or "0" means not marked.
            item.setMarked("1".equals(isFavorite) || "2".equals(isFavorite));
        }
        return item;
    }

    /**
     * Retrieve the request from a key.
     *
     * @param key storage key of the request
     * @return request to execute
     */
    private RequestParams getRequest(String key) {
        RequestParams request;
        // Only this read runs under LOCK.
        synchronized (LOCK) {
            request = RequestParams.deserialize(getRequestStorage().get(key));
        }
        return request;
    }

    /**
     * Update Locations from a request.
     * <p>
     * Compare the locations from the stored cache to see, if they have any aliases set.
     *
     * @param request request to update
     */
    private void attachPlace(RequestParams request) {
        // Without a start location nothing is replaced, not even target or via locations.
        if (request.getStartLocation() == null) {
            // empty request
            return;
        }
        // Locations are matched by name; a cached match replaces the stored one so that aliases
        // set later show up.
        Location2 start = LocationCache.findLocation(request.getStartLocation().getName());
        if (start != null) {
            request.setStartLocation(start);
        }

        // connection requests also have target and via locations
        if (request instanceof ConnectionRequest) {
            attachConnectionPlaces((ConnectionRequest) request);
        }
    }

    /**
     * Sync an entire connection request with the latest data.
     *
     * @param request request to compare
     */
    private void attachConnectionPlaces(ConnectionRequest request) {
        // The target must not be null here; only via slots may be empty.
        Location2 target = LocationCache.findLocation(request.getTarget().getName());
        if (target != null) {
            request.setTarget(target);
        }
        // Only the first getMaxVias() (MAX_VIAS) slots are checked, and null slots are skipped.
        for (int i = 0; i < MainConfig.getInstance().getMaxVias(); i++) {
            if (request.getViaLocation(i) != null) {
                Location2 via = LocationCache.findLocation(request.getViaLocation(i).getName());
                if (via != null) {
                    request.setViaLocation(i, via);
                }
            }
        }
    }
}
