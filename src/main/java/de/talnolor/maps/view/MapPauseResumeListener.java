/*
 * Lifecycle listener for the mode button. It pauses the live updater of the button's quick
 * selection manager when the map pauses and resumes it when the map resumes, and skips both while
 * no live updater exists.
 */
package de.talnolor.maps.view;

import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.target.LifecycleState;
import de.talnolor.maps.target.LifecycleTarget;

class MapPauseResumeListener implements MapSelectionListener {

	final ModeImageButton button;

	MapPauseResumeListener(ModeImageButton button) {
		this.button = button;
	}

	@Override
	public void onSelected(LifecycleTarget event) {
		// layerController is read on every event, so bind must have set it before any event
		// arrives.
		if (event.getEvent() == LifecycleState.PAUSE && button.layerController.getLiveUpdater() != null) {
			button.layerController.getLiveUpdater().pause();
		} else if (event.getEvent() == LifecycleState.RESUME && button.layerController.getLiveUpdater() != null) {
			button.layerController.getLiveUpdater().resume();
		}
	}
}
