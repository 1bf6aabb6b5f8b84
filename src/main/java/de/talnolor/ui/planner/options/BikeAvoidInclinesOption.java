/*
 * Maps a checkbox onto the request's bike incline-avoidance flag, reading and writing the owner's
 * current request directly so each toggle takes effect at once.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

/**
 * Toggle button for avoiding inclines when biking
 */
 class BikeAvoidInclinesOption extends CheckBoxOption {
    final ConnectionOptions owner;

    BikeAvoidInclinesOption(ConnectionOptions owner, @NonNull CheckBox checkbox) {
        super(owner, checkbox);
        this.owner = owner;
    }

    @Override
    protected boolean isOptionChecked() {
        return owner.request.isBikeDisableInclines();
    }

    @Override
    protected void setChecked(boolean check) {
        owner.request.setBikeDisableInclines(check);
    }
}
