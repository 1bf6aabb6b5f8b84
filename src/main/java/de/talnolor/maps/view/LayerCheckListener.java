/*
 * Toggle handler for the live map layer: it stores the new checked state in the map controller's
 * filter settings and then notifies their listener.
 */
package de.talnolor.maps.view;

import android.widget.CompoundButton;

import de.talnolor.maps.hint.LiveMapSettings;

class LayerCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MapMaterialBottomSheet sheet;

	LayerCheckListener(MapMaterialBottomSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onCheckedChanged(CompoundButton container, boolean isChecked) {
		LiveMapSettings liveMapSettings = sheet.mapController.getFilterSettings();
		liveMapSettings.saveLivemapEnabled(isChecked);
		// Notification comes after saving, so the listener reads the updated value.
		liveMapSettings.notifyListener();
	}
}
