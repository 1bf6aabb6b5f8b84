/*
 * Maps overlay taps to marker and connection targets for the fragment's map listener.
 */
package de.talnolor.maps.fragment;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.Location2;
import de.talnolor.maps.component.gesture.OverlayLongTapListener;
import de.talnolor.maps.component.gesture.OverlayTapListener;
import de.talnolor.maps.overlays.Overlay;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.maps.target.RouteTarget;

class TapListener implements OverlayTapListener, OverlayLongTapListener {

    final MapFragment view;

    TapListener(MapFragment view) {
        this.view = view;
    }

    @Override
    public void onTap(Overlay overlay) {
        // A tap reports only a marker item, through onMapLongClick as an ItemTarget; overlays
        // without a marker are ignored.
        final Location2 marker = view.findMarkerItem(overlay);
        if (view.mapListener != null && marker != null) {
            view.mapListener.onMapLongClick(new ItemTarget(marker));
        }
    }

    @Override
    public boolean onLongTap(Overlay overlay) {
        final Location2 marker = view.findMarkerItem(overlay);
        if (view.mapListener != null && marker != null) {
            // Markers inside the detail map go to the map view's overlay handler instead, and
            // returning false here skips the listener, the connection lookup and selection.
            if (view.isInDetailMap(marker)) {
                view.mapView.getOverlayHandler().handle(view.mapView, overlay);
                return false;
            }
            view.mapListener.onMapLongClick(new ItemTarget(marker));
        }
        // Checked independently of the marker, so one long tap can report both an ItemTarget and a
        // RouteTarget.
        final ConnectionResult connection = view.findLiveMarkerItem(overlay);
        if (view.mapListener != null && connection != null) {
            view.mapListener.onMapClick(new RouteTarget(connection));
        }
        // Interactive maps select the overlay and return false; non-interactive maps return true
        // without selecting.
        if(view.isInteractive()) {
            overlay.setSelected(true);
        }
        return !view.isInteractive();
    }
}
