/*
 * Handles the choice in MapClickListener's train chooser dialog. The chosen train's journey flyout
 * replaces any selected location, its key becomes the controller's selectedId, and the
 * auto-refresh is woken.
 */
package de.talnolor.maps.livemap;

import android.content.DialogInterface;

import de.talnolor.data.Location2;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.flyout.JourneyFlyout;

import java.util.List;

class TrainChooseListener implements DialogInterface.OnClickListener {
    final MapClickListener owner;
    final List trains;

    TrainChooseListener(final MapClickListener owner, final List trains) {
        this.owner = owner;
        this.trains = trains;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // Positions outside the list are ignored, which leaves the current selection unchanged.
        if (position >= 0 && position < trains.size()) {
            MapItem mapItem = (MapItem) trains.get(position);

            owner.owner.mapScreen.selectLocation((Location2) null);
            owner.owner.mapScreen.showFlyout(new JourneyFlyout(owner.owner.app, mapItem, owner.owner.mapScreen, owner.owner.trainLegend, owner.owner.followController));
            owner.owner.selectedId = LiveMapController.getJourneyKey(owner.owner, mapItem.getRoute());

            owner.owner.refreshHandler.wake();
        }
    }
}
