/*
 * Passes the loaded POIs and the shared click listener to the view's adapter, then updates
 * visibility, marking the list empty when it is null or has no items.
 */
package de.talnolor.home.view;

import java.util.List;

class NearbyPoiResultsUpdater implements Runnable {
    final NearbyPoiLoader loader;
    final List results;

    NearbyPoiResultsUpdater(NearbyPoiLoader loader, List results) {
        this.loader = loader;
        this.results = results;
    }

    @Override
    public void run() {
        loader.nearbyPoiView.poiAdapter.setData(results, loader.nearbyPoiView.clickListener);
        loader.nearbyPoiView.updateVisibility(false, results == null || results.isEmpty());
    }
}
