/*
 * Turns a map gesture into a non-interactive MapConfigLayer at the gesture position and passes it
 * to the fragment's map listener, if one is set.
 */
package de.talnolor.maps.fragment;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.component.gesture.GestureListener;
import de.talnolor.maps.target.config.MapConfigLayer;
import de.talnolor.maps.view2.MapOptions;

class PositionListener implements GestureListener {
    final MapFragment view;

    PositionListener(MapFragment view) {
        this.view = view;
    }

    @Override
    public void onGesture(int positionX, int positionY, int zoomLevel, float tilt) {
        // ignore tiny movements
        if(Math.abs(positionX) < 5
                && Math.abs(positionY) < 5) {
            // Reached only when both offsets are under 5: (3, -4) stops here, while (3, 6) goes
            // on.
            return;
        }
        // Min zoom is the negated tilt and max zoom is 0; the points are the fragment's visible
        // bounds.
        MapConfigLayer target = new MapConfigLayer(new GeoPoint(positionX, positionY),
                new MapOptions().setZoom(zoomLevel).setMinZoom(-tilt).setMaxZoom(0)
                        .setInteractive(false).setPoints(view.getVisibleBounds()));
        if (view.mapListener != null) {
            view.mapListener.onMapMode(target);
        }
    }
}
