/*
 * Posts an invalidate of the map view, if there is one, and clears scheduledRefresh whether or not
 * a map view exists.
 */
package de.talnolor.maps.fragment;

class RedrawTask implements Runnable {

    final MapFragment view;

    RedrawTask(MapFragment view) {
        this.view = view;
    }

    @Override
    public void run() {
        if(view.mapView != null) {
            view.mapView.postInvalidate();
        }
        view.scheduledRefresh = null;
    }

}
