/*
 * Seek bar form of the maximum bicycle path option. Step, minimum, maximum and default all come
 * from integer resources and are passed to AbstractSeekBarOption. The value is read from and
 * written to the same request field that MaxBikeDistanceOption uses.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.view.DetailedSeekBar;

class MaxBikeDistanceSeekOption extends AbstractSeekBarOption {

	final ConnectionOptions planner;

	public MaxBikeDistanceSeekOption(ConnectionOptions pl, @NonNull DetailedSeekBar button) {
        // The four resource values are passed to the parent constructor in this order: step,
        // minimum, maximum, default.
        super(pl, button, pl.context.getResources().getInteger(R.integer.haf_max_distance_bike_step),
                pl.context.getResources().getInteger(R.integer.haf_max_distance_bike_min), pl.context.getResources()
                        .getInteger(R.integer.haf_max_distance_bike_max), pl.context.getResources().getInteger(
                R.integer.haf_default_max_distance_bike));
		this.planner = pl;
	}

	@Override
	public boolean isSelectable() {
		return AppConfig.getInstance().isConnOptionsEnableMaxBikeLength();
	}

	@Override
	protected int getValue() {
		// A value of -1 means unset and falls back to the inherited defaultValue; other stored
		// values are returned even if they lie outside the seek bar's range.
		return planner.request.getMaxBicyclePath() != -1 ? planner.request.getMaxBicyclePath() : defaultValue;
	}

	@Override
	protected void setValue(int value) {
		planner.request.setMaxBicyclePath(value);
	}
}
