/*
 * When an info window is tapped, it looks up the overlay item for the marker's point and reports
 * it, together with the marker's position, to paddingListener.onMapMoved.
 */
package de.talnolor.maps.google;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.maps.overlay.MapItem;
import de.talnolor.maps.target.LocationTarget;

class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    final GoogleMapFragment fragment;

    InfoWindowClickListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Location2 location2 = this.fragment.getPointForMarker(marker);
        MapItem markerItem;
        // The item is found by the key that buildKey makes from the marker's Location2. A marker
        // with no point gives a null item, but the listener is still notified with the position.
        if(location2 != null) {
            markerItem = this.fragment.attachedOverlays.get(this.fragment.buildKey(location2));
        } else {
            markerItem = null;
        }
        if (this.fragment.paddingListener != null) {
            this.fragment.paddingListener.onMapMoved(markerItem, new LocationTarget(new GeoPoint(marker.getPosition().latitude,
                    marker.getPosition().longitude)));
        }
    }
}
