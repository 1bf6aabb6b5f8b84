/*
 * Runnable that shows the map no-position message as a long toast, using the host's context.
 */
package de.talnolor.android;

import android.widget.Toast;

import de.talnolor.app.AppHost;

class NoPositionToast implements Runnable {

	final UrlIntentHandler parser;
	final AppHost appContext;

	NoPositionToast(UrlIntentHandler parser, AppHost appContext) {
		this.parser = parser;
		this.appContext = appContext;
	}

	@Override
	public void run() {
		Toast.makeText(appContext.getContext(), de.talnolor.android.sbahnberlin.R.string.haf_interapp_map_no_position, Toast.LENGTH_LONG).show();
	}
}
