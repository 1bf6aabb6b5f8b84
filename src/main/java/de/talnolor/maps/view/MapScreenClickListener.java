/*
 * Click handler that opens the map screen's options while the screen can still be reached through
 * the content's weak reference.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.screen.BasicMapScreen;

class MapScreenClickListener implements View.OnClickListener {

	final DefaultMapContent content;

	MapScreenClickListener(DefaultMapContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View view) {
		BasicMapScreen screen = content.screenRef.get();
		if (screen != null) {
			screen.openOptions();
		}
	}
}
