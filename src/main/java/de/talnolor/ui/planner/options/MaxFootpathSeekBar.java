/*
 * Seek bar form of the maximum footpath length, with step, range and default taken from integer
 * resources. It reads and writes the request through the planner and shares its enabling flag with
 * MaxFootpathButton.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.view.DetailedSeekBar;

/**
 * Seek bar accessing the maximum footpath length of the request.
 */
class MaxFootpathSeekBar extends AbstractSeekBarOption {
    public MaxFootpathSeekBar(ConnectionOptions planner, @NonNull DetailedSeekBar b) {
        // The arguments are step, min, max and default, in that order, as AbstractSeekBarOption
        // expects.
        super(planner, b, planner.context.getResources().getInteger(R.integer.haf_max_distance_walk_step), planner.context.getResources().getInteger(R.integer.haf_max_distance_walk_min), planner.context.getResources().getInteger(R.integer.haf_max_distance_walk_max), planner.context.getResources().getInteger(R.integer.haf_default_max_distance_walk));
    }

    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().isConnOptionsEnableMaxWalkLength();
    }

    @Override
    protected int getValue() {
        // -1 means unset, so the bar shows the resource default; the default is not written into
        // the request.
        return planner.request.getMaxFootPath() != -1 ? planner.request.getMaxFootPath() : defaultValue;
    }

    @Override
    protected void setValue(int progress) {
        planner.request.setMaxFootPath(progress);
    }
}
