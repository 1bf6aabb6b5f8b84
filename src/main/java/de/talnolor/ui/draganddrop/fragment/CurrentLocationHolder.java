/*
 * Holds the location shown in the current-position row and receives results from the location
 * loader the fragment starts. The fragment seeds it with a placeholder. onResult replaces the
 * location with the loaded one, or with a fresh placeholder on null, and then posts a refresh of
 * adapter item 0 to the main thread.
 */
package de.talnolor.ui.draganddrop.fragment;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.draganddrop.adapter.CurrentPositionProvider;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationUtils;

/**
 * {@link CurrentPositionProvider} to show the users current position and process user input.
 */
class CurrentLocationHolder implements ResultListener, CurrentPositionProvider {

    final DragAndDropFragment fragment;

    private boolean permissionGranted;

    private Location2 location;

    CurrentLocationHolder(DragAndDropFragment fragment, boolean permissionGranted,
            Location2 initialLocation) {
        this.fragment = fragment;
        this.permissionGranted = permissionGranted;
        location = initialLocation;
    }

    void setPermissionGranted(boolean permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    @Override
    public Location2 getLocation() {
        return location;
    }

    void setLocation(Location2 location) {
        this.location = location;
    }

    @Override
    public void onResult(Location2 locations, int mode) {
        if (locations == null) {
            //Fall back to the placeholder current position.
            location = LocationUtils.createCurrentPositionLocation(fragment.getContext());
        } else {
            location = locations;
        }
        // RecyclerView adapter notifications must run on the main thread. Item 0 is the
        // current-position row whenever this holder is in the adapter.
        ContextUtils.runOnMainThread(new CurrentLocationRefreshRunnable(this));
    }
}
