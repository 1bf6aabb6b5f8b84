/*
 * Click handler that opens a list flyout on the map screen. It reads the screen and the mode
 * chooser through the content's weak references and builds the flyout only while both are still
 * alive, so a click after either has been released is ignored.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.flyout.ListFlyout;
import de.talnolor.maps.livemap.MapModeChooser;
import de.talnolor.maps.screen.BasicMapScreen;

class FlyoutOpenClickListener implements View.OnClickListener {

	final DefaultMapContent content;

	FlyoutOpenClickListener(DefaultMapContent content) {
		this.content = content;
	}

	@Override
	public void onClick(View view) {
		BasicMapScreen screen = content.screenRef != null ? content.screenRef.get() : null;
		MapModeChooser mapModeChooser = content.mapControllerRef != null ? content.mapControllerRef.get() : null;

		if (screen != null && mapModeChooser != null) {
			screen.showFlyout(new ListFlyout(content.getContext(), screen, mapModeChooser));
		}

	}
}
