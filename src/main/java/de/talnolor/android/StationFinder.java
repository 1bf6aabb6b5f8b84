/*
 * Activity that, when started with ACTION_GET_STOP, shows a station picker and returns the chosen
 * stop to its caller. handleStartedApp reads the title, hint and current-position filter and opens
 * the dialog. onResult then either packs a station into the result intent or cancels, and
 * finishes.
 */
package de.talnolor.android;

import android.content.Intent;

import de.talnolor.data.Location2;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.utils.ContextUtils;

public class StationFinder extends TalnolorApp implements ResultListener {

	@Override
	public void onResult(Location2 loc, int useAs) {
		final Intent intent = new Intent();
		// Only type 1 locations (stations) count; null or any other type cancels, with an empty
		// intent still attached.
		if (loc != null && loc.getType() == 1) {
			intent.putExtra("station.name", loc.getName());
			intent.putExtra("station.id", loc.getIdNumber());
			// geo.x carries the latitude and geo.y the longitude.
			intent.putExtra("station.geo.x", loc.getLatitude());
			intent.putExtra("station.geo.y", loc.getLongitude());
			this.setResult(RESULT_OK, intent);
		} else {
			this.setResult(RESULT_CANCELED, intent);
		}
		finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.talnolor.main.TalnolorApp#handleStartedApp()
	 */
	@Override
	public boolean handleStartedApp() {
		boolean handled = false;
		final Intent intent = getIntent();
		if (intent != null && intent.getAction() != null) {
			if ("de.talnolor.android.ACTION_GET_STOP".equals(intent.getAction())) {
				setAnimationsEnabled(false);
				// The result is preset to cancelled so leaving without a pick returns a cancel.
				// Clearing the action makes a later call with the same intent return false.
				this.setResult(RESULT_CANCELED, new Intent());
				intent.setAction(null);
				final String showtitle = intent.getStringExtra("showtitle");
				final String showhint = intent.getStringExtra("showhint");
				final boolean mycoords = intent.getBooleanExtra("filter.currentPos", false);

				ContextUtils.runOnMainThreadAndWait(new StationDialogRunnable(this, mycoords, showhint, showtitle));
				handled = true;
			}
		}

		return handled;
	}

}
