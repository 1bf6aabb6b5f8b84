package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

/**
 * Selection button for transfer time that works on one of two request fields. A config flag
 * decides whether it uses the supplementary change time or the minimum change time.
 */
class ChangeTimeOption extends SelectionButton {

	final ConnectionOptions planner;
	private final boolean useAdditionalChangeTime;

	ChangeTimeOption(ConnectionOptions pl, @NonNull ComplexButton button) {
		super(pl.context, button, R.array.haf_names_change_time, R.array.haf_values_change_time, R.string.haf_option_min_changetime);
		// Read once at construction, so a config change afterwards has no effect on this instance,
		// and the getter, default and setter all stay on the same field.
		this.useAdditionalChangeTime = AppConfig.getInstance().getBoolean("CONN_OPTIONS_USE_ADDITIONAL_CHANGE_TIME", false);
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_CHANGE_TIME", false);
	}

	@Override
	protected int getSelectedValue() {
		// The same flag picks the field here, in getDefaultValue and in setSelectedValue; changing
		// one branch without the others would read and write different fields.
		return useAdditionalChangeTime
				?  planner.request.getSupplChangeTime()
				: planner.request.getMinChangeTime();
	}

	@Override
	protected int getDefaultValue() {
		// Takes the default from originalRequest, using the same field choice as the working
		// value.
		return useAdditionalChangeTime
				?  planner.originalRequest.getSupplChangeTime()
				: planner.originalRequest.getMinChangeTime();
	}

	@Override
	protected void setSelectedValue(int which) {
		if (useAdditionalChangeTime) {
			planner.request.setSupplChangeTime(which);
		} else {
			planner.request.setMinChangeTime(which);
		}
	}
}
