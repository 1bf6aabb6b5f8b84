package de.talnolor.maps.flyout;

import de.talnolor.maps.hint.ModeListener;

/**
 * Closes the list flyout when notified by the station list.
 */
class ListFlyoutSearchListener implements ModeListener {

    final ListFlyout owner;

    ListFlyoutSearchListener(ListFlyout owner) {
        this.owner = owner;
    }

    @Override
    public void onMapModeChanged(String targetMode) {
        // targetMode is not checked; any mode change reported by the station list closes the
        // flyout.
        owner.mapScreen.showFlyout(null);
    }
}
