/*
 * Turns marker taps and info window closing into paddingListener events. A marker with a point
 * yields an ItemTarget, and a marker tied to a ConnectionResult yields a RouteTarget. The boolean
 * returned from a tap tells the Google map whether to run its own default marker handling.
 */
package de.talnolor.maps.google;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.Location2;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.maps.target.RouteTarget;

class MarkerClickListener implements GoogleMap.OnInfoWindowCloseListener, GoogleMap.OnMarkerClickListener {

    final GoogleMapFragment fragment;

    MarkerClickListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void onInfoWindowClose(Marker marker) {
        Location2 location2 = this.fragment.getPointForMarker(marker);
        // Closing an info window reports a dismissal only for markers that have a point.
        if (this.fragment.paddingListener != null && location2 != null) {
            this.fragment.paddingListener.onMapDismissed(new ItemTarget(location2));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ConnectionResult findJourneyForMarker;
        boolean z = true;
        // Returns true at once when marker.isDraggable() holds, and no listener is called.
        if (marker.isDraggable()) {
            return true;
        }
        Location2 location2 = this.fragment.getPointForMarker(marker);
            if (!(this.fragment.paddingListener == null || location2 == null)) {
                // Returning false here also skips the RouteTarget step and lets the map run its
                // default tap handling.
                if(this.fragment.hasDetailFlyout(location2)) {
                    return false;
                }
                this.fragment.paddingListener.onMapLongClick(new ItemTarget(location2));
            }
        // This lookup does not depend on the point lookup, so one marker can trigger both
        // onMapLongClick and onMapClick.
        findJourneyForMarker = this.fragment.getItemForMarker(marker);
        if (!(this.fragment.paddingListener == null || findJourneyForMarker == null)) {
            this.fragment.paddingListener.onMapClick(new RouteTarget(findJourneyForMarker));
        }
        // An interactive map returns false so the default handling runs. Otherwise true consumes
        // the tap.
        if (this.fragment.isInteractive()) {
            z = false;
        }
        return z;
    }
}
