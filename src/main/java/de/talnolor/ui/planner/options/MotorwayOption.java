package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig;

/**
 * Unlike most options here, this one is shown unless the config flag is explicitly false.
 */
class MotorwayOption extends CheckBoxOption {

	final ConnectionOptions planner;

	MotorwayOption(ConnectionOptions pl, @NonNull CheckBox cb) {
		super(pl, cb);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_MOTORWAY_SELECTION", true);
	}

	// the request stores the inverse of the checkbox state
	@Override
	protected boolean isOptionChecked() {
		return !planner.request.isAvoidMotorways();
	}

	@Override
	protected void setChecked(boolean checked) {
		// Inverted again, so a checked box means motorways are allowed.
		planner.request.setAvoidMotorways(!checked);
	}
}
