/*
 * Stores the ready Google map in the fragment first and then calls applyMapSettings, so the
 * settings step runs only after the map has been handed over.
 */
package de.talnolor.maps.google;

import com.google.android.gms.maps.GoogleMap;

class MapReadyListener implements com.google.android.gms.maps.OnMapReadyCallback {

    final GoogleMapFragment fragment;

    MapReadyListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.fragment.setGoogleMap(map);
        this.fragment.applyMapSettings();
    }

}
