/*
 * Receives the loader's result: items are sorted by distance before being posted to the main
 * thread for the list, and clear is treated as a failed load that shows a toast.
 */
package de.talnolor.maps.screen;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.maps.MapMarker;
import de.talnolor.maps.hint.OverlayItems;

import java.util.Collections;
import java.util.Vector;

class StationSearchCallback implements OverlayItems {

    final StationListFragment fragment;

    StationSearchCallback(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItems(Vector<MapMarker> items) {
        // Null results skip sorting and reach the adapter as null, which empties the list.
        if (items != null) {
            Collections.sort(items, fragment.comparators.get("DISTANCE"));
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ResultDeliveryRunnable(this, items));
    }

    @Override
    public void clear() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LoadFailRunnable(this));
    }

}
