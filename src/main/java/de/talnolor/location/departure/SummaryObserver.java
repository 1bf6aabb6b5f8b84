/*
 * Forwards each summary string from live data to the options button's summary text; null is passed
 * through unchanged.
 */
package de.talnolor.location.departure;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class SummaryObserver implements Observer<String> {

	SummaryObserver(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onChanged(@Nullable String s) {
		fragment.optionsComplexButton.setSummaryText(s);
	}

}
