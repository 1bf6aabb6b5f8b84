/*
 * Chooser for walking speed, using paired name and value arrays. It reads and writes the request's
 * speed through the planner, offered only when CONN_OPTIONS_ENABLE_WALK_SPEED is set.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

/**
 * Chooser for walk speed.
 */
class WalkSpeedButton extends SelectionButton {
    final ConnectionOptions planner;

    WalkSpeedButton(ConnectionOptions planner, @NonNull ComplexButton button) {
        super(planner.context, button, R.array.haf_names_walk_speed, R.array.haf_values_walk_speed, R.string.haf_option_walk_speed);
        this.planner = planner;
    }

    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_WALK_SPEED", false);
    }

    @Override
    protected int getSelectedValue() {
        // -1 means no speed is set, so the resource default is shown; the default is not written
        // into the request.
        return planner.request.getSpeed() != -1 ? planner.request.getSpeed() : getDefaultValue();
    }

    @Override
    protected int getDefaultValue() {
        // Read from resources on each call, not cached.
        return planner.context.getResources().getInteger(R.integer.haf_default_walk_speed);
    }

    @Override
    protected void setSelectedValue(int value) {
        planner.request.setSpeed(value);
    }
}
