/*
 * On the first global layout it unregisters itself, so it fires only once, then calls the
 * fragment's onMapReady.
 */
package de.talnolor.maps.fragment;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MapFragment view;

    LayoutListener(MapFragment view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.onMapReady();
    }

}
