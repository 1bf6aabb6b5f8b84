/*
 * Keeps up to a configured number of named locations in three key-value stores keyed by item name,
 * plus a bitmap store for icons. It also holds an in-memory list of names in display order. load
 * rebuilds that list from the stores sorted by saved position, then reindex rewrites any position
 * that differs from its list slot, so positions run from 0 to count-1. Items are rebuilt from the
 * stores on every lookup. Saves are sent to a connected wear device, removals notify it too, and
 * public add, replace and remove calls are reported to tracking.
 */
package de.talnolor.data.location;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig;
import de.talnolor.cache.BitmapStore;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Location2;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearDataSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Storage for TakemeThere locations.
 */
public class TakeMeThereManager {

    private static TakeMeThereManager instance;
    /**
     * Read once from app config in the constructor, with a default of 5; addItem refuses to grow
     * past it.
     */
    private final int maxItemCount;

    /**
     * Item names in display order; after reindex, slot i holds the item whose saved position is i.
     */
    private List<String> itemKeys;

    final BitmapStore storage = StorageManager.getBackend();
    /**
     * Each store is keyed by item name and holds, in turn, the serialized location, the icon
     * reference string and the position as a decimal string.
     */
    final KeyValueStore locationStore = StorageManager.open("takemethere_location");
    final KeyValueStore iconStore = StorageManager.open("takemethere_icon");
    final KeyValueStore positionStore = StorageManager.open("takemethere_position");

    TakeMeThereManager() {
        maxItemCount = AppConfig.getInstance().getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5);
        load();
    }

    private void load () {
        List<TakeMeThereItem> items = new ArrayList<>();
        // Every name with a stored location becomes an item; an entry without a position gets
        // index -1 and so sorts first.
        for (String key : locationStore.keys()) {
            items.add(getItem(key));
        }
        Collections.sort(items, new ItemOrderComparator(this));
        itemKeys = new ArrayList<>();
        for (TakeMeThereItem item : items) {
            // getItem sets the name to the store key, so these names match the location store
            // keys.
            itemKeys.add(item.getName());
        }
        reindex();
    }

    private void reindex () {
        TakeMeThereItem item;
        // Only items whose saved position differs from their slot are written back, and each such
        // write also goes to wear.
        for (int i = 0 ; i < itemKeys.size() ; i++) {
            item = getItemAt(i);
            if (item.getIndex() != i) {
                item.setIndex(i);
                saveItem(item);
            }
        }
    }

    /**
     * Gets the singleton instance of this class, creating it on first use.
     * The lazy creation is not synchronized.
     */
    public static TakeMeThereManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Replaces any existing instance with one freshly loaded from the stores.
     */
    public static void createInstance () {
        instance = new TakeMeThereManager();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public int getCount() {
        return itemKeys.size();
    }

    /**
     * Builds a new item from the stores on each call, so edits to it are lost unless saved.
     * Returns null when the name has no stored location; a missing position yields -1.
     */
    public TakeMeThereItem getItem(String name) {
        if (!locationStore.containsKey(name)) {
            return null;
        }
        TakeMeThereItem item = new TakeMeThereItem();
        item.setName(name);
        item.setLocation(Location2.parseShort(locationStore.get(name)));
        resolveIcon(item);
        String pos = positionStore.get(name);
        item.setIndex(pos != null ? Integer.parseInt(pos) : -1);
        return item;
    }

    public TakeMeThereItem getItemAt(int index) {
        return getItem(itemKeys.get(index));
    }

    public void addItem(@NonNull TakeMeThereItem item) {
        String name = item.getName();
        // Names act as unique keys; a duplicate name or a full list throws before anything is
        // stored.
        if (itemKeys.indexOf(name) >= 0) {
            throw new IllegalArgumentException("Item "+name+" already stored.");
        }
        if (itemKeys.size() >= maxItemCount) {
            throw new IllegalArgumentException("Item storage exceeded.");
        }
        // New items go at the end: with 3 stored, this one gets index 3.
        item.setIndex(itemKeys.size());
        itemKeys.add(name);
        saveItem(item);
        TrackingManager.trackEvent("takemethere-added", new TrackingParam[0]);
    }

    public void replaceItem(@NonNull String key, @NonNull TakeMeThereItem item) {
        int index = itemKeys.indexOf(key);
        if (index < 0) {
            addItem(item);
            return;
        }
        // The old key's entries are removed without notifying wear, because saveItem below sends
        // the replacement; the slot index is kept, so the order does not change.
        deleteStored(key, false);
        item.setIndex(index);
        itemKeys.set(index, item.getName());
        saveItem(item);
        TrackingManager.trackEvent("takemethere-changed", new TrackingParam[0]);
    }

    private void saveItem(@NonNull TakeMeThereItem item) {
        String name = item.getName();
        locationStore.putString2(name, item.getLocation().serialize());
        positionStore.putString2(name, String.valueOf(item.getIndex()));
        storeIcon(item);
        if (ContextUtils.hasWear()) {
            WearDataSender.getInstance().sendTakeMeThereItem(item, null);
        }
    }

    public void removeItem(@NonNull String key) {
        // Example: removing A from [A, B, C] deletes A's entries and leaves [B, C]; reindex then
        // saves B as 0 and C as 1.
        deleteStored(key, true);
        itemKeys.remove(key);
        reindex();
        TrackingManager.trackEvent("takemethere-deleted", new TrackingParam[0]);
    }

    private void deleteStored(@NonNull String key, boolean notifyWear) {
        if (ContextUtils.hasWear() && notifyWear) {
            // Reads the icon entry before clearIcon removes it, so wear still receives it.
            WearDataSender.getInstance().requestTakeMeThere(key, iconStore.get(key), null);
        }
        locationStore.remove2(key);
        clearIcon(key);
        positionStore.remove2(key);
    }

    public void refresh() {
        load();
    }

    /**
     * Reference forms: "@" plus hex gives a bitmap id in storage, "$" plus text gives a resource
     * name, and anything else, null included, is put back as the item's key.
     */
    private void resolveIcon (TakeMeThereItem item) {
        String iconId = iconStore.get(item.getName());
        int iconResId = parseIconResId(iconId);
        String iconName = parseIconName(iconId);
        if (iconResId > 0) {
            Bitmap icon = storage.load(iconResId);
            item.setIcon(icon);
        } else if (iconName != null) {
            item.setIconRes(iconName);
        } else {
            item.setKey(iconId);
        }
    }

    private void storeIcon (TakeMeThereItem item) {
        final String key = item.getName();
        // Clearing first deletes any bitmap stored for this name before the new reference is
        // written. key wins over icon and icon over iconRes; with none of them set, no entry is
        // written.
        clearIcon(key);
        if (item.getKey() != null) {
            iconStore.putString2(key, item.getKey());
        } else if (item.getIcon() != null) {
            int id = storage.store(item.getIcon());
            iconStore.putString2(key, iconIdToString(id));
        } else if (item.getIconRes() != null) {
            iconStore.putString2(key, formatIconName(item.getIconRes()));
        }
    }

    private void clearIcon(String name) {
        // Only "@" entries with a positive id own a bitmap in storage.
        int iconId = parseIconResId(iconStore.get(name));
        if (iconId > 0) {
            storage.delete2(iconId);
        }
        iconStore.remove2(name);
    }

    private static int parseIconResId(String iconId) {
        // hex encoded int, prefixed by "@"
        if (iconId != null && iconId.startsWith("@")) {
            try {
                // Example: "@1a" parses to 26; a malformed hex part yields 0, the no-bitmap value.
                return Integer.parseInt(iconId.substring(1), 16);
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
        return 0;
    }

    private static String iconIdToString(int id) {
        // Inverse of parseIconResId for positive ids: 26 becomes "@1a".
        return "@" + Integer.toHexString(id);
    }

    private static String parseIconName(String iconId) {
        // string with prefix "$"
        if (iconId != null && iconId.startsWith("$")) {
            return iconId.substring(1);
        }
        return null;
    }

    private static String formatIconName(String name) {
        return "$" + name;
    }

}
