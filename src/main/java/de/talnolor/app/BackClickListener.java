/*
 * Dialog button handler that re-shows, with flags 9, the top screen of the current stack. When
 * trackingFlag is set and that stack is empty, it shows the map screen instead.
 */
package de.talnolor.app;

import android.content.DialogInterface;

import de.talnolor.utils.ContextUtils;

class BackClickListener implements DialogInterface.OnClickListener {
	private final TalnolorBaseApp app;

	BackClickListener(TalnolorBaseApp app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int id) {
		if (ContextUtils.trackingFlag && app.screenStacks.get(app.currentStack).empty())
			app.pushFragmentAt(app.mapScreen, null, 9);
		else
			app.pushFragmentAt(app.screenStacks.get(app.currentStack).peek(), null, 9);
	}
}
