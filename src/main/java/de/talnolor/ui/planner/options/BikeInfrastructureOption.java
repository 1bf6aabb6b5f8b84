/*
 * Checkbox option bound to the request's bike-infrastructure flag through the shared
 * ConnectionOptions. It is shown only when the config key is true, and it is the only option here
 * whose default is true, so a reset leaves it checked.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig;

class BikeInfrastructureOption extends CheckBoxOption {

	final ConnectionOptions planner;

	BikeInfrastructureOption(ConnectionOptions pl, @NonNull CheckBox cb) {
		super(pl, cb);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		// Returns false when the key is absent, which hides the option.
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_BIKE_INFRASTRUCTURE",false);
	}

	@Override
	protected boolean isOptionChecked() {
		return planner.request.isBikeUseInfrastructure();
	}

	@Override
	protected void setChecked(boolean checked) {
		planner.request.setBikeUseInfrastructure(checked);
	}

	@Override
	protected boolean getDefaultValue() {
		return true;
	}
}
