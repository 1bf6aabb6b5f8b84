/*
 * Opens the event details screen for a clicked event row, passing the owner's host, its map screen
 * and the clicked child view; the position is not used.
 */
package de.talnolor.maps.flyout;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.events.EventDetailsScreen;
import de.talnolor.ui.view.ItemClickCallback;

/**
 * Listener for click events on event items.
 */
class LocationFlyoutItemClickListener implements ItemClickCallback {

    final LocationFlyout owner;

    LocationFlyoutItemClickListener(LocationFlyout owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ViewGroup listView, View childView, int position) {
        EventDetailsScreen.show(owner.host, owner.mapScreen, childView);
    }
}
