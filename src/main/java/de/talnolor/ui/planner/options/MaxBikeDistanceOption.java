/*
 * Selection button for the maximum bicycle path, with choices taken from paired name and value
 * resource arrays. It shares its config check and request field with the seek bar variant, so both
 * edit the same value.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

class MaxBikeDistanceOption extends SelectionButton {

	final ConnectionOptions planner;

	MaxBikeDistanceOption(ConnectionOptions pl, @NonNull ComplexButton button) {
		super(pl.context, button, R.array.haf_names_max_distance_bike, R.array.haf_values_max_distance_bike, R.string.haf_option_max_bikepath);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().isConnOptionsEnableMaxBikeLength();
	}

	@Override
	protected int getSelectedValue() {
		// A value of -1 means no limit is stored and is replaced by the resource default; any
		// other value is shown as stored.
		return planner.request.getMaxBicyclePath() != -1 ? planner.request.getMaxBicyclePath() : getDefaultValue();
	}

	@Override
	protected int getDefaultValue() {
		return planner.context.getResources().getInteger(R.integer.haf_default_max_distance_bike);
	}

	@Override
	protected void setSelectedValue(int which) {
		// Writes the chosen array value into the same field that the seek bar variant uses.
		planner.request.setMaxBicyclePath(which);
	}

}
