/*
 * Selection button that maps bike speed choices, taken from paired name and value resource arrays,
 * onto the request's bike speed. It appears only when the config key is set.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

class BikeSpeedOption extends SelectionButton {

	final ConnectionOptions planner;

	BikeSpeedOption(ConnectionOptions pl, @NonNull ComplexButton button) {
		super(pl.context, button, R.array.haf_names_bike_speed, R.array.haf_values_bike_speed, R.string.haf_option_bike_speed);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_BIKE_SPEED", false);
	}

	@Override
	protected int getSelectedValue() {
		// A value of -1 in the request means unset, so the resource default is shown instead; any
		// other value, including 0, is returned as stored.
		return planner.request.getBikeSpeed() != -1 ? planner.request.getBikeSpeed() : getDefaultValue();
	}

	@Override
	protected int getDefaultValue() {
		return planner.context.getResources().getInteger(R.integer.haf_default_bike_speed);
	}

	@Override
	protected void setSelectedValue(int which) {
		// The value received here is written unchanged, so the request may hold the default even
		// if the user never touched it.
		planner.request.setBikeSpeed(which);
	}

}
