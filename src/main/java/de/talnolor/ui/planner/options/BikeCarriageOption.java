/*
 * Ties a checkbox to the request's bike-only flag. The checkbox is offered only when the config
 * enables the bicycle carriage option.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * Toggle button for the bike carriage
 */
 class BikeCarriageOption extends CheckBoxOption {
    final ConnectionOptions owner;

    BikeCarriageOption(ConnectionOptions owner, @NonNull CheckBox checkbox) {
        super(owner, checkbox);
        this.owner = owner;
    }

    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().isBicycleCarriageOption();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Toggling bike-only changes which max-distance control should be visible, so the owner
        // re-checks that after the base click handling.
        owner.updateDistanceVisibility();
    }

    @Override
    protected boolean isOptionChecked() {
        return owner.request.isBikeOnly();
    }

    @Override
    protected void setChecked(boolean check) {
        owner.request.setBikeOnly(check);
        // With this config flag the bike also replaces walking, and both request flags then follow
        // the checkbox together.
        if (AppConfig2.getInstance3().isReqUseBikeWhenBikeCarriage()) {
            owner.request.setBikeReplacesWalk(check);
        }
    }
}
