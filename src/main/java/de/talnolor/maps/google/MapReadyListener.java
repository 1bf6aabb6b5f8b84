package de.talnolor.maps.google;

class MapReadyListener implements com.google.android.gms.maps.p {

    final GoogleMapFragment fragment;

    MapReadyListener(GoogleMapFragment googleMapFragment) {
        this.fragment = googleMapFragment;
    }

    @Override
    public void a(com.google.android.gms.maps.c map) {
        // The map is handed to initMap before applyMapSettings runs.
        GoogleMapFragment.initMap(this.fragment, map);
        this.fragment.applyMapSettings();
    }

}
