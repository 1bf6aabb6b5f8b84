/*
 * Reacts to a mode change in the map settings by reloading the station list around the filter's
 * current position.
 */
package de.talnolor.maps.screen;

import de.talnolor.maps.hint.ModeListener;

class MapSettingsListener implements ModeListener {
    final StationListFragment owner;

    MapSettingsListener(StationListFragment screen) {
        this.owner = screen;
    }

    @Override
    public void onMapModeChanged(String key) {
        // The position is refreshed before reloadStations so the reload uses it; the key is not
        // read.
        owner.selectedLocation = owner.mapScreen.getProductFilter().getCurrentPosition();
        owner.reloadStations();
    }
}
