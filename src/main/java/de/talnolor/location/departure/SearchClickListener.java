package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.utils.LocationLoader;

class SearchClickListener implements View.OnClickListener {

	SearchClickListener(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onClick(View v) {
		// Results go through NearbyResultCallback. It holds weak references and re-enables
		// nearbyButton after any result, including null.
		new LocationLoader(fragment.getActivity(), fragment, null, new NearbyResultCallback(fragment.optionsBuilder, fragment.nearbyButton, fragment.getContext().getApplicationContext()), 0)
				.setShowDialog(false)
				.setRefresh(true)
				.start();
		//if location can be refreshed, we should disable the findNearby button and enable once the results came in
		fragment.nearbyButton.setEnabled(false);
	}
}
