/*
 * Runs through owner.handler for a key missing from the latest fetch. The selected journey is
 * never removed. Otherwise, while the fragment is added, its route goes to
 * projection.selectJourney and the key leaves owner.markers.
 */
package de.talnolor.maps.livemap;

import de.talnolor.data.ConnectionResult;

class MarkerRemoveTask implements Runnable {
    final LiveMapFetcher fetcher;

    final ConnectionResult entry;

    final String locationKey;

    MarkerRemoveTask(LiveMapFetcher mapFetcher, ConnectionResult old, String key) {
        this.fetcher = mapFetcher;
        this.entry = old;
        this.locationKey = key;
    }

    @Override
    public void run() {
        if (fetcher.owner.selectedId != null && fetcher.owner.selectedId.equals(LiveMapController.getJourneyKey(
                fetcher.owner, entry))) {
            return;
        }

        if (fetcher.owner.projection.getFragment().isAdded()) {
            fetcher.owner.projection.selectJourney(entry);
            fetcher.owner.markers.remove(locationKey);
        }
    }
}
