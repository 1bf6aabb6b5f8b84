/*
 * Selection button that maps car speed choices, taken from paired name and value resource arrays,
 * onto the request's car speed. It is shown only when the config key is true.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

class CarSpeedOption extends SelectionButton {

	final ConnectionOptions planner;

	CarSpeedOption(ConnectionOptions pl, @NonNull ComplexButton button) {
		super(pl.context, button, R.array.haf_names_car_speed, R.array.haf_values_car_speed, R.string.haf_option_car_speed);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_CAR_SPEED", false);
	}

	@Override
	protected int getSelectedValue() {
		// A value of -1 marks an unset speed and is replaced by the resource default; other values
		// pass through, so a stored 0 shows as 0.
		return planner.request.getCarSpeed() != -1 ? planner.request.getCarSpeed() : getDefaultValue();
	}

	@Override
	protected int getDefaultValue() {
		return planner.context.getResources().getInteger(R.integer.haf_default_car_speed);
	}

	@Override
	protected void setSelectedValue(int which) {
		planner.request.setCarSpeed(which);
	}

}
