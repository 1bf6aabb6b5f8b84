package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

/**
 * Selection button for the maximum car path, with choices taken from paired name and value
 * resource arrays. It does not override isSelectable.
 */
class MaxCarDistanceOption extends SelectionButton {

	final ConnectionOptions planner;

	MaxCarDistanceOption(ConnectionOptions pl, @NonNull ComplexButton button) {
		super(pl.context, button, R.array.haf_names_max_distance_car, R.array.haf_values_max_distance_car, R.string.haf_option_max_distance_car);
		this.planner = pl;
	}

	@Override
	protected int getSelectedValue() {
		// A value of -1 means unset, so the resource default is shown; otherwise the stored
		// distance is returned.
		return planner.request.getCarMaxCarPath() == -1 ? getDefaultValue() : planner.request.getCarMaxCarPath();
	}

	@Override
	protected int getDefaultValue() {
		return planner.context.getResources().getInteger(R.integer.haf_default_max_distance_car);
	}

	@Override
	protected void setSelectedValue(int which) {
		planner.request.setCarMaxCarPath(which);
	}

}
