/*
 * Chooser for the request's maximum footpath length, using paired name and value arrays. It is
 * offered when max walk length is enabled in the config, and it falls back to a resource default
 * when the request has none.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

/**
 * Chooser for maximum footpath length.
 */
class MaxFootpathButton extends SelectionButton {
    final ConnectionOptions planner;

    MaxFootpathButton(ConnectionOptions planner, @NonNull ComplexButton button) {
        super(planner.context, button, R.array.haf_names_max_distance_walk, R.array.haf_values_max_distance_walk, R.string.haf_option_max_footpath);
        this.planner = planner;
    }

    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().isConnOptionsEnableMaxWalkLength();
    }

    @Override
    protected int getSelectedValue() {
        // -1 in the request means no limit is set, so the resource default is shown instead; a
        // stored 1000 is shown as 1000.
        return planner.request.getMaxFootPath() != -1 ? planner.request.getMaxFootPath() : getDefaultValue();
    }

    @Override
    protected int getDefaultValue() {
        // Read from resources on each call, not cached.
        return planner.context.getResources().getInteger(R.integer.haf_default_max_distance_walk);
    }

    @Override
    protected void setSelectedValue(int value) {
        planner.request.setMaxFootPath(value);
    }
}
