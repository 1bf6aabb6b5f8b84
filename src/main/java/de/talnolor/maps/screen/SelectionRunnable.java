/*
 * Applies a picked location on the main thread: it first pushes the requesting fragment back, then
 * either runs a LocationLoader for a location of type 98 or focuses the map on the location.
 */
package de.talnolor.maps.screen;

import de.talnolor.data.Location2;
import de.talnolor.utils.LocationLoader;

class SelectionRunnable implements Runnable {

    final SelectionCallback parent;
    final Location2 location;

    SelectionRunnable(SelectionCallback parent, Location2 location) {
        this.parent = parent;
        this.location = location;
    }

    @Override
    public void run() {
        this.parent.screen.talnolorContext.getFragmentStackManager().pushFragmentAt(this.parent.request, this.parent.request, 9);
        // A null location leaves only the fragment push. In the focus branch, the camera listener
        // skips its next update and the center marker is hidden before focusLocation, which also
        // expands the map.
        if (this.location != null) {
            if (this.location.getType() == 98) {
                new LocationLoader(this.parent.screen.talnolorContext.getActivity(), this.parent.screen.talnolorContext.getPermissionHandler(), null, this.parent, 0).load();
            } else {
                this.parent.screen.gestureListener.suppressNextUpdate();
                this.parent.screen.mapInputLayout.setHideCenterMarker(true);
                this.parent.screen.focusLocation(this.location, true);
            }
        }
    }
}
