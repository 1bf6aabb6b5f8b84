/*
 * Keeps an arrow view in step with the map camera: on each new viewport the arrow is hidden when
 * the map is neither rotated nor tilted, and otherwise shown and turned against the bearing.
 */
package de.talnolor.maps.view;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.location.NoOpMapListener;
import de.talnolor.maps.target.ViewportTarget;
import de.talnolor.ui.view.ArrowView;

import java.lang.ref.WeakReference;

/**
 * Map listener that updates the orientation of the arrow view according to the map bearing.
 *
 */
class ArrowOrientationUpdater extends NoOpMapListener {

	/**
	 * Both references are weak, so the listener does not keep the mode chooser or arrow alive;
	 * once either is cleared, onMapMode does nothing.
	 */
	private final WeakReference<MapModeChooser> screenRef;
	private final WeakReference<ArrowView> arrowRef;

	ArrowOrientationUpdater(MapModeChooser modeChooser, ArrowView arrow) {
		screenRef = new WeakReference<>(modeChooser);
		arrowRef = new WeakReference<>(arrow);
	}

	@Override
	public void onMapMode(@NonNull ViewportTarget target) {
		super.onMapMode(target);

		MapModeChooser modeChooser = screenRef != null ? screenRef.get() : null;
		ArrowView arrow = arrowRef != null ? arrowRef.get() : null;

		// The arrow is only touched while the AR or list mode is available.
		if (modeChooser != null && (modeChooser.isArAvailable() || modeChooser.isListAvailable()) && arrow != null) {
			if (target.getBearing() == 0 && target.getTilt() == 0) {
				arrow.setVisibility(View.GONE);
			} else {
				arrow.setVisibility(View.VISIBLE);
				// Negated so the arrow points against the map's rotation; for example, a bearing
				// of 90 turns the arrow to -90.
				arrow.setOrientation(-target.getBearing());
			}

		}

	}

}
