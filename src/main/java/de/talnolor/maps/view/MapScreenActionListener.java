/*
 * Click handler that zooms the map screen back to its default view, and ignores the click once the
 * screen's weak reference has been cleared.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.screen.BasicMapScreen;

class MapScreenActionListener implements View.OnClickListener {

	final DefaultMapContent content;

	MapScreenActionListener(DefaultMapContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View view) {
		BasicMapScreen screen = content.screenRef != null ? content.screenRef.get() : null;
		if (screen != null) {
			screen.zoomToDefault();
		}
	}
}
