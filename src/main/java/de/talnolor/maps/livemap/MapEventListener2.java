package de.talnolor.maps.livemap;

import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.screen.LiveMapHintDialog;
import de.talnolor.maps.target.LifecycleState;
import de.talnolor.maps.target.LifecycleTarget;

/**
 * Listens to map events.
 */
class MapEventListener2 implements MapSelectionListener {

    final private LiveMapController owner;

    MapEventListener2(LiveMapController controller) {
        this.owner = controller;
    }

    /**
     * Starts or stops the live updates on resume/pause and shows the hint dialog on start.
     *
     * @param event lifecycle event
     */
    @Override
    public void onSelected(LifecycleTarget event) {
        // Other lifecycle events are ignored.
        if (event.getEvent() == LifecycleState.RESUME) {
            // Set before onResume so that viewport changes during it may already wake the worker.
            owner.resumed = true;
            owner.onResume();
        } else if (event.getEvent() == LifecycleState.PAUSE) {
            owner.resumed = false;
            owner.onPause();
        } else if (event.getEvent() == LifecycleState.START && owner.isMapEnabled()) {
            LiveMapHintDialog hintDialog = new LiveMapHintDialog(owner.app, owner.mapScreen.getMapConfig().getLiveMap());
            hintDialog.showHintIfNeeded();
        }
    }
}
