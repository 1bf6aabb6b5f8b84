/*
 * Starts a departure search whenever the online/offline toggle fires, passing the chosen online
 * flag straight through to the fragment's startRequest.
 */
package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.ui.view.OnlineOfflineSearchListener;

class FocusChangeListener implements OnlineOfflineSearchListener {

	FocusChangeListener(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onSearchToggled(View v, boolean searchOnline) {
		fragment.startRequest(fragment.getActivity(), fragment.requireNavigator(), fragment, searchOnline);
	}
}
