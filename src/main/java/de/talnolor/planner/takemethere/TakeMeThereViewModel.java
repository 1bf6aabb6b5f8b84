/*
 * Loads every TakeMeThereItem from TakeMeThereManager into LiveData and, given a location fix,
 * publishes the index of the item closest to it. updateLocation first rebuilds the list and then
 * finds the nearest item. It reads the new list from loadedItems rather than from itemsLiveData,
 * because postValue delivers later. The last fix is kept so that refresh can repeat the work after
 * the items change. Both values are published with postValue, so these methods may be called from
 * any thread.
 */
package de.talnolor.planner.takemethere;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.location2.AccuracyUnit;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.livedata.ValueLiveData;

import java.util.ArrayList;
import java.util.List;

public class TakeMeThereViewModel extends ViewModel {

    @Nullable
    private LocationFix locationRequest = null;

    private final MutableLiveData<List<TakeMeThereItem>> itemsLiveData = new MutableLiveData<>();

    /**
     * The list most recently built by loadItems(), available before the posted value is dispatched.
     */
    @Nullable
    private volatile List<TakeMeThereItem> loadedItems = null;

    @NonNull
    private final MutableLiveData<Integer> nearestIndex = new ValueLiveData<>(-1);

    public LiveData<List<TakeMeThereItem>> getItems() {
        return itemsLiveData;
    }

    /**
     * Returns the index of the nearest item to the current location if it is less than 50m away, otherwise -1.
     * If accuracy was worse than 50m, the method returns -1
     *
     * @return The index of the current location or -1
     */
    public LiveData<Integer> getNearestIndex() {
        return nearestIndex;
    }

    /**
     * Reuses the last fix passed to updateLocation. If that fix is null, the nearest index is
     * reset to -1.
     */
    public void refresh() {
        updateLocation(locationRequest);
    }

    public void updateLocation(@Nullable LocationFix locationRequest) {
        loadItems();
        updateNearest(locationRequest);
    }

    /**
     * Copies the manager's items by index into a new list, so the published list is a separate
     * snapshot that later manager changes do not alter.
     */
    private void loadItems() {
        List<TakeMeThereItem> items = new ArrayList<>();
        TakeMeThereManager dest = TakeMeThereManager.getInstance();
        for (int i = 0; i < dest.getCount(); i++) {
            items.add(dest.getItemAt(i));
        }
        // Set before posting, so that updateNearest in the same call sees this list at once.
        loadedItems = items;
        itemsLiveData.postValue(items);
    }

    private void updateNearest(@Nullable LocationFix locationRequest) {
        List<TakeMeThereItem> items = loadedItems;
        // Without a fix, the null fix is still stored, so a later refresh keeps reporting -1.
        if (items == null || locationRequest == null) {
            this.locationRequest = locationRequest;
            nearestIndex.postValue(-1);
            return;
        }
        this.locationRequest = locationRequest;
        int distance, nearestIndex = -1, nearestDistance = Integer.MAX_VALUE;
        // Only fixes measured in meters with an accuracy of 50 or less are used. Any other unit,
        // or a coarser fix, gives -1 without measuring any distances.
        if (this.locationRequest.getAccuracyUnit() != AccuracyUnit.METERS || this.locationRequest.getAccuracy() > 50) {
            nearestIndex = -1;
        } else {
            for (int i = 0; i < items.size(); i++) {
                TakeMeThereItem item = items.get(i);
                // Items without a location are skipped. On equal distances the earlier index wins,
                // because the comparison is strictly less than.
                if (!item.isLocationEmpty()) {
                    distance = GeoUtils.distanceMeters(item.getLocation().toCoordinates(), this.locationRequest.getLatLon());
                    if (distance < nearestDistance) {
                        nearestIndex = i;
                        nearestDistance = distance;
                    }
                }
            }
        }
        // Example: if the nearest item is 42 m away, its index is posted; at 51 m, or when no item
        // has a location, -1 is posted. A distance of exactly 50 still counts.
        if (nearestIndex == -1 || nearestDistance > 50) {
            this.nearestIndex.postValue(-1);
        } else {
            this.nearestIndex.postValue(nearestIndex);
        }
    }

}
