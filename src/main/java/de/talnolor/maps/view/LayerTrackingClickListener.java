/*
 * Click handler that sends a tracking event for a layer toggle, reporting either an added layer or
 * a removed layer with the given tag as its type.
 */
package de.talnolor.maps.view;

import android.view.View;
import android.widget.Checkable;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class LayerTrackingClickListener implements View.OnClickListener {

	final MapMaterialBottomSheet sheet;
	private String tag = null;
	private Checkable checkable = null;

	public LayerTrackingClickListener(MapMaterialBottomSheet sheet, Checkable checkable, String tag) {
		super();
		this.sheet = sheet;
		this.tag = tag;
		this.checkable = checkable;
	}

	@Override
	public void onClick(View v) {
		// The checkable is read at click time and must not be null; checked maps to the added
		// event and unchecked to the removed event.
		if (checkable.isChecked()) {
			TrackingManager.trackEvent("mobilitymap-layer-added", new TrackingParam("type", tag));
		} else {
			TrackingManager.trackEvent("mobilitymap-layer-removed", new TrackingParam("type", tag));
		}
	}
}
