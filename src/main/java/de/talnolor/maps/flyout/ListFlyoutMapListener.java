package de.talnolor.maps.flyout;

import android.support.annotation.NonNull;

import de.talnolor.maps.location.NoOpMapListener;
import de.talnolor.maps.target.ViewportTarget;

/**
 * Map listener that unregisters itself and closes the list flyout on a map mode event.
 */
class ListFlyoutMapListener extends NoOpMapListener {

    final ListFlyout owner;

    ListFlyoutMapListener(ListFlyout owner) {
        this.owner = owner;
    }

    @Override
    public void onMapMode(@NonNull ViewportTarget target) {
        super.onMapMode(target);
        // Removes itself before closing, so later mode events no longer reach this flyout.
        owner.mapScreen.removeMapChangeListener(owner.listener);
        owner.mapScreen.showFlyout(null);
    }
}
