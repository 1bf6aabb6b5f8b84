/*
 * Mirrors the live Boolean into the fragment's options toggle; a null value counts as unchecked,
 * so the toggle always ends in a defined state.
 */
package de.talnolor.location.departure;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class CheckedObserver implements Observer<Boolean> {

	CheckedObserver(StationTableRequestFragment fragment) {
		this.fragment = fragment;
	}

	final StationTableRequestFragment fragment;

	@Override
	public void onChanged(@Nullable Boolean aBoolean) {
		fragment.optionsToggle.setChecked(aBoolean != null && aBoolean);
	}

}
