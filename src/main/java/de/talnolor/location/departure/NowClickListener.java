/*
 * Resets the time to now by clearing the date to null. Switches to departures unless
 * REQUEST_NOW_ENABLES_DEPARTURE is off, logs a tracking event and closes the options through
 * cancelOptions.
 */
package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.tracking.TrackingManager;

class NowClickListener implements View.OnClickListener {

	NowClickListener(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onClick(View v) {
		TrackingManager.trackEvent("stationboard-now-pressed");
		fragment.optionsInteractor.setDate(null);
		if(AppConfig2.getInstance3().getBoolean("REQUEST_NOW_ENABLES_DEPARTURE", true)) {
			fragment.optionsRunner.setChecked(true);
		}
		fragment.cancelOptions();
	}
}
