package de.talnolor.location.departure;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

class StationHintClickListener implements View.OnClickListener {

	StationHintClickListener(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onClick(View v) {
		// Request code 100 marks the station slot when the result comes back to optionsBuilder.
		// Only stations are searched (compact mode) unless multi-station tables are enabled; the current station
		// name prefills the search.
		LocationSearchFragment sf = new LocationSearchBuilder(fragment.getContext(), fragment, fragment.optionsBuilder)
				.setRequestCode(100)
				.setCompactMode(!AppConfig2.getInstance3().isMultiStationTableEnabled())
				.setCloseEnabled(false)
				.setInitialText(fragment.copyRequest().getStartLocation() != null ? fragment.copyRequest().getStartLocation().getName() : null)
				.setHint(fragment.getContext().getString(AppConfig2.getInstance3().isMultiStationTableEnabled() ? R.string.haf_hint_station_multi_departure : R.string.haf_hint_station))
				.build();
		// The title always uses the single-station hint, even when the hint text is the
		// multi-station one.
		sf.setTitle(fragment.getContext().getString(R.string.haf_hint_station));
		fragment.requireNavigator().pushFragmentAt(sf, fragment, 7);
	}

}
