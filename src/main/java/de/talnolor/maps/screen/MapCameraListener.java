package de.talnolor.maps.screen;

import android.support.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.location.NoOpMapListener;
import de.talnolor.maps.target.ViewportTarget;

/**
 * Remembers the last camera position of the expandable map. One update can be suppressed, e.g.
 * the camera move caused by focusing a searched location.
 */
class MapCameraListener extends NoOpMapListener {

    final ExpandableMapScreen screen;
    GeoPoint lastPosition;
    private boolean suppressNext;

    MapCameraListener(ExpandableMapScreen screen) {
        this.screen = screen;
    }

    void suppressNextUpdate() {
        suppressNext = true;
    }

    @Override
    public void onMapMode(@NonNull ViewportTarget target) {
        super.onMapMode(target);
        if (suppressNext) {
            suppressNext = false;
            return;
        }
        lastPosition = target.getLocation();
    }
}
