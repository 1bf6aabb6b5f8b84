/*
 * Starts a departure search automatically when the location search mode changes, depending on the
 * configured trigger. MANUAL_ONLY never searches, LOCATION_INPUT searches only on LAST_LOCATION,
 * and any other trigger searches on every mode. A search also needs a start station and both
 * weakly held references still alive; it is started with the online flag false.
 */
package de.talnolor.location.departure;

import android.app.Activity;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.InputTrigger;
import de.talnolor.data.request.SearchLocationListener;
import de.talnolor.data.request.SearchLocationMode;

import java.lang.ref.WeakReference;

class LocationRequestListener implements SearchLocationListener {
	public LocationRequestListener(StationTableRequestFragment fragment, Activity context, FragmentStackManager mainContext) {
		this.fragment = fragment;
		activityRef = new WeakReference<>(context);
		mainContextRef = new WeakReference<>(mainContext);
	}

	private final WeakReference<FragmentStackManager> mainContextRef;
	final StationTableRequestFragment fragment;

	private final WeakReference<Activity> activityRef;

	@Override
	public void onModeChanged(SearchLocationMode mode) {
		InputTrigger trigger = AppConfig2.getInstance3().getSearchTrigger();
		if (trigger == InputTrigger.MANUAL_ONLY)
			return;
		if (trigger == InputTrigger.LOCATION_INPUT && SearchLocationMode.LAST_LOCATION != mode)
			return;
		// Reads from a copy; the view model's request itself is not touched here.
		if (fragment.requestViewModel.copyRequest().getStartLocation() != null) {
			Activity context = activityRef.get();
			FragmentStackManager mainContext = mainContextRef.get();
			if (context != null && mainContext != null) {
				fragment.startRequest(context, mainContext, fragment, false);
			}
		}
	}
}
