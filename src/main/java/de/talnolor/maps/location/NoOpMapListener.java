/*
 * Implements every MapEventListener callback with an empty body, so an instance ignores all map
 * events and a subclass can override only the callbacks it needs.
 */
package de.talnolor.maps.location;

import android.support.annotation.NonNull;

import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.maps.target.LocationTarget;
import de.talnolor.maps.target.RouteTarget;
import de.talnolor.maps.target.ViewportTarget;

public class NoOpMapListener implements MapEventListener {
    @Override
    public void onReset() {

    }

    @Override
    public void onMapMode(@NonNull ViewportTarget target) {

    }

    @Override
    public void onMapChanged(@NonNull LocationTarget target) {

    }

    @Override
    public void onMapClick(@NonNull RouteTarget target) {

    }

    @Override
    public void onMapLongClick(@NonNull ItemTarget target) {

    }

    @Override
    public void onMapMoved(@NonNull MapItem item, @NonNull LocationTarget target) {

    }

    @Override
    public void onMapReady(@NonNull LocationTarget target) {

    }

    @Override
    public void onMapDismissed(@NonNull ItemTarget target) {

    }
}
