package de.talnolor.maps.google;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.location2.LocationFix;
import de.talnolor.maps.target.LocationTarget;

/**
 * Turns taps on the map into listener events. A tap close to the current location fix is reported
 * as a selection instead of a plain map click.
 */
class MapClickListener implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {

    final GoogleMapFragment fragment;

    MapClickListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // When the location permission is granted, the click waits for a location fix, and
        // LocationTouchCallback decides between a selection and a plain click.
        if (this.fragment.myLocationHelper.isGranted()) {
            this.fragment.locationService.requestLocation(new LocationTouchCallback(this, latLng));
        } else {
            notifyMapClick(latLng);
        }
    }

    /**
     * Also used as the fallback from LocationTouchCallback. Without a listener, the tap is
     * dropped.
     */
    public void notifyMapClick(LatLng point) {
        if (this.fragment.paddingListener != null) {
            this.fragment.paddingListener.onMapChanged(new LocationTarget(new GeoPoint(point.latitude, point.longitude)));
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        if (this.fragment.paddingListener != null) {
            this.fragment.paddingListener.onMapReady(new LocationTarget(new GeoPoint(latLng.latitude, latLng.longitude)));
        }
    }

    /**
     * Returns false when the tap or fix is null, the map is null, or
     * googleMap.isMyLocationEnabled() is false. Otherwise it compares the screen distance between
     * fix and tap with the marker radius plus touch slop. For example, dx 3 and dy 4 give 5 px,
     * which counts as near when the radius is 20 and the slop is 8 (a limit of 28).
     */
    final boolean isNearLocation(LatLng latLng, LocationFix fix) {
        boolean z = false;
        if (!(latLng == null || fix == null || this.fragment.getGoogleMap() == null ||
                !this.fragment.getGoogleMap().isMyLocationEnabled())) {
            GeoPoint geoPoint = fix.getLatLon();
            GeoPoint geoPoint2 = new GeoPoint(latLng.latitude, latLng.longitude);
            Point screenPoint = this.fragment.toScreenPoint(geoPoint, null);
            Point screenPoint2 = this.fragment.toScreenPoint(geoPoint2, null);
            int abs = Math.abs(screenPoint.x - screenPoint2.x);
            int abs2 = Math.abs(screenPoint.y - screenPoint2.y);
            double sqrt = Math.sqrt((double) ((abs * abs) + (abs2 * abs2)));
            double scaledTouchSlop = (double) ViewConfiguration.get(this.fragment.context).getScaledTouchSlop();
            Resources resources = this.fragment.context.getResources();
            if (sqrt <= ((double) resources.getDimensionPixelSize(R.dimen.haf_map_location_marker_radius)) +
                    scaledTouchSlop) {
                z = true;
            }
        }
        return z;
    }
}
