package de.talnolor.maps.google;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.Location2;
import de.talnolor.maps.target.ItemTarget;
import de.talnolor.maps.target.RouteTarget;

/**
 * Maps marker events to listener calls. One marker can trigger both a location and a journey
 * event.
 */
class MarkerClickListener implements com.google.android.gms.maps.f, com.google.android.gms.maps.j {

    final GoogleMapFragment fragment;

    MarkerClickListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void a(com.google.android.gms.maps.model.j marker) {
        Location2 location2 = GoogleMapFragment.findLocationForMarker(this.fragment, marker);
        if (this.fragment.paddingListener != null && location2 != null) {
            // Only markers that resolve to a location are reported.
            this.fragment.paddingListener.onMapDismissed(new ItemTarget(location2));
        }
    }

    @Override
    public boolean b(com.google.android.gms.maps.model.j marker) {
        ConnectionResult findJourneyForMarker;
        boolean z = true;
        // Returns true at once when marker.e() holds, and no listener is called.
        if (marker.e()) {
            return true;
        }
        Location2 location2 = GoogleMapFragment.findLocationForMarker(this.fragment, marker);
            if (!(this.fragment.paddingListener == null || location2 == null)) {
                // An ignored location returns false before the journey lookup, so no route event
                // is sent for that marker.
                if(GoogleMapFragment.shouldIgnoreLocation(this.fragment, location2)) {
                    return false;
                }
                this.fragment.paddingListener.onMapLongClick(new ItemTarget(location2));
            }
        findJourneyForMarker = GoogleMapFragment.findJourneyForMarker(this.fragment, marker);
        if (!(this.fragment.paddingListener == null || findJourneyForMarker == null)) {
            this.fragment.paddingListener.onMapClick(new RouteTarget(findJourneyForMarker));
        }
        // For an interactive map the result is false, otherwise it is true, whatever the listeners
        // did.
        if (this.fragment.isInteractive()) {
            z = false;
        }
        return z;
    }
}
