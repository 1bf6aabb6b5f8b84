/*
 * Reacts to map lifecycle events for a screen that shows a bottom sheet. On pause it pauses the
 * product filter's live updater and dismisses the sheet dialog; on resume it resumes the updater.
 */
package de.talnolor.maps.view;

import android.support.design.widget.BottomSheetDialog;

import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.target.LifecycleState;
import de.talnolor.maps.target.LifecycleTarget;

import java.lang.ref.WeakReference;

class BottomSheetEventListener implements MapSelectionListener {

	private final WeakReference<BasicMapScreen> screenRef;
	/**
	 * Not final and null until setDialog is called; until then a pause only pauses the updater.
	 */
	private WeakReference<BottomSheetDialog> dialogRef;

	BottomSheetEventListener(BasicMapScreen screen) {
		screenRef = new WeakReference<>(screen);
	}

	void setDialog(BottomSheetDialog dialog) {
		dialogRef = new WeakReference<>(dialog);
	}

	@Override
	public void onSelected(LifecycleTarget target) {
		// Once the screen has been released, both pause and resume are ignored.
		BasicMapScreen screen = screenRef != null ? screenRef.get() : null;
		if (screen != null) {
			if (target.getEvent() == LifecycleState.PAUSE) {
				// The live updater can be absent, so each call on it is guarded.
				if (screen.getProductFilter().getLiveUpdater() != null) {
					screen.getProductFilter().getLiveUpdater().pause();
				}
				BottomSheetDialog dialog = dialogRef != null ? dialogRef.get() : null;
				if (dialog != null) {
					dialog.dismiss();
				}
			} else if (target.getEvent() == LifecycleState.RESUME && screen.getProductFilter().getLiveUpdater() != null) {
				screen.getProductFilter().getLiveUpdater().resume();
			}
		}
	}
}
