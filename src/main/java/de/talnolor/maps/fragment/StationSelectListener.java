/*
 * Reports station taps and long presses to the fragment's map listener, if set, as a
 * LocationTarget built from the item's coordinates: a tap calls onMapChanged and a long press
 * calls onMapReady.
 */
package de.talnolor.maps.fragment;

import de.talnolor.data.Location2;
import de.talnolor.maps.component.gesture.ItemLongPressListener;
import de.talnolor.maps.component.gesture.ItemTapListener;
import de.talnolor.maps.target.LocationTarget;

class StationSelectListener implements ItemTapListener, ItemLongPressListener {

    final MapFragment view;

    StationSelectListener(MapFragment view) {
        this.view = view;
    }

    @Override
    public void onItemTap(Location2 location) {
        if (view.mapListener != null) {
            view.mapListener.onMapChanged(new LocationTarget(location.toCoordinates()));
        }
    }

    @Override
    public void onItemLongPress(Location2 location) {
        if (view.mapListener != null) {
            view.mapListener.onMapReady(new LocationTarget(location.toCoordinates()));
        }
    }

}
