/*
 * Runnable that shows a long toast from a string resource; showMobilityMap runs it on the main
 * thread when no navigation stack is named mobilitymap.
 */
package de.talnolor.android;

import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;

class MapNotFoundToast implements Runnable
{
	final UrlIntentHandler owner;
	final AppHost app;

	MapNotFoundToast(UrlIntentHandler owner, AppHost app)
	{
		this.owner = owner;
		this.app = app;
	}

	@Override
	public void run()
	{
		Toast.makeText(app.getContext(), R.string.haf_interapp_map_no_map, Toast.LENGTH_LONG).show();
	}
}
