/*
 * Checkbox option bound to the request's cheap-connection flag. It is hidden unless the config key
 * is true, and it takes its default of false from CheckBoxOption.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig;

class LowCostOption extends CheckBoxOption {

	final ConnectionOptions planner;

	LowCostOption(ConnectionOptions pl, @NonNull CheckBox cb) {
		super(pl, cb);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_LOW_COST", false);
	}

	@Override
	protected boolean isOptionChecked() {
		// Reads the flag straight from the working request, so the box follows any change made
		// elsewhere.
		return planner.request.isCheapConnection();
	}

	@Override
	protected void setChecked(boolean checked) {
		planner.request.setCheapConnection(checked);
	}
}
