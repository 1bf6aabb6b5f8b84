/*
 * Checkbox option bound to the request's motorway flag. Its config default is true, so unlike the
 * other options it stays visible when the key is missing.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig;

class MotorwayOption extends CheckBoxOption {

	final ConnectionOptions planner;

	MotorwayOption(ConnectionOptions pl, @NonNull CheckBox cb) {
		super(pl, cb);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		// A missing key yields true here, while the other options treat a missing key as hidden.
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_MOTORWAY_SELECTION", true);
	}

	// a checked box means motorways are allowed
	@Override
	protected boolean isOptionChecked() {
		return planner.request.isCarUseMotorway();
	}

	@Override
	protected void setChecked(boolean checked) {
		planner.request.setCarUseMotorway(checked);
	}
}
