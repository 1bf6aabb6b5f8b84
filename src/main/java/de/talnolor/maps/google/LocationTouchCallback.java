/*
 * Finishes a map tap once a location fix arrives. A tap near the user's own location starts a
 * bitmap cache lookup that ends as a selection, and any other tap is reported as a plain map
 * click.
 */
package de.talnolor.maps.google;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import de.talnolor.data.GeoPoint;
import de.talnolor.location2.LocationCallback;
import de.talnolor.location2.LocationFix;

class LocationTouchCallback implements LocationCallback {

    final MapClickListener clickListener;
    final LatLng latLng;

    LocationTouchCallback(MapClickListener listener, LatLng latLng) {
        this.clickListener = listener;
        this.latLng = latLng;
    }

    @Override
    public void onLocation(@Nullable LocationFix fix) {
        GoogleMap googleMap = this.clickListener.fragment.getGoogleMap();
        // isNearLocation returns false for a null fix, so fix is non-null by the time getLatLon is
        // called.
        if (this.clickListener.fragment.paddingListener != null && googleMap != null && this.clickListener.isNearLocation(this.latLng, fix)) {
            GeoPoint latLon = fix.getLatLon();
            this.clickListener.fragment.bitmapCache.locate(latLon, 98, new SelectionCallback(this, this.clickListener.fragment.paddingListener));
            return;
        }
        // This is reached when any condition fails, including a missing listener or a missing map.
        this.clickListener.notifyMapClick(this.latLng);
    }
}
