/*
 * Receives the location found for NearbyJourneysFragment, stores it on the fragment and starts the
 * journey search.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

class NearbyLocationCallback implements ResultListener {
    final NearbyJourneysFragment fragment;

    NearbyLocationCallback(NearbyJourneysFragment nearbyJourneysFragment) {
        this.fragment = nearbyJourneysFragment;
    }

    @Override
    // de.talnolor.ui.request.ResultListener
    public void onResult(Location2 loc, int requestCode) {
        // A null result is ignored. The location stays null, so the next onStart asks for it
        // again.
        if (loc != null) {
            this.fragment.location = loc;
            this.fragment.startSearch();
        }
    }
}
