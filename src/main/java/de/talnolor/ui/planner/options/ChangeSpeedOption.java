package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

/**
 * Selection button for the change speed of the request. It appears only when the config key is
 * set.
 */
class ChangeSpeedOption extends SelectionButton {

	final ConnectionOptions planner;

	ChangeSpeedOption(ConnectionOptions pl, @NonNull ComplexButton button) {
		super(pl.context, button, R.array.haf_names_change_speed, R.array.haf_values_change_speed, R.string.haf_option_change_speed);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_CHANGE_SPEED", false);
	}

	@Override
	protected int getSelectedValue() {
		// Reads the working request directly, with no sentinel check.
		return planner.request.getChangeSpeed();
	}

	@Override
	protected int getDefaultValue() {
		// The default is whatever planner.originalRequest holds rather than a resource value, so
		// it depends on that request's state.
		return planner.originalRequest.getChangeSpeed();
	}

	@Override
	protected void setSelectedValue(int which) {
		planner.request.setChangeSpeed(which);
	}

}
