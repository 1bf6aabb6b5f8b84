/*
 * Click handler that asks the content's map mode chooser to refresh, and does nothing once the
 * chooser has been released from the content's weak reference.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.livemap.MapModeChooser;

class DefaultContentClickListener implements View.OnClickListener {

	final DefaultMapContent content;

	DefaultContentClickListener(DefaultMapContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View view) {
		MapModeChooser mapModeChooser = content.mapControllerRef != null ? content.mapControllerRef.get() : null;
		if (mapModeChooser != null) {
			mapModeChooser.refresh();
		}
	}
}
