/*
 * Selection button that maps car routing mode choices, taken from paired name and value resource
 * arrays, onto the request's car mode. It appears only when the config key is set.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

class CarRoutingModeOption extends SelectionButton {

    final ConnectionOptions planner;

    CarRoutingModeOption(ConnectionOptions pl, @NonNull ComplexButton button) {
        super(pl.context,
                button,
                R.array.haf_names_car_routing_mode,
                R.array.haf_values_car_routing_mode,
                R.string.haf_option_car_routing_mode);
        this.planner = pl;
    }

    @Override
    public boolean isSelectable() {
        return AppConfig.getInstance().getBoolean("CONN_OPTIONS_ENABLE_CAR_MODE", false);
    }

    @Override
    protected int getSelectedValue() {
        // Unlike the speed and distance options, this has no -1 substitution: the stored car mode
        // is returned as it is, whatever it holds.
        return planner.request.getCarMode();
    }

    @Override
    protected int getDefaultValue() {
        // The default comes from an integer resource, not from the request.
        return planner.context.getResources().getInteger(R.integer.haf_default_car_routing_mode);
    }

    @Override
    protected void setSelectedValue(int which) {
        planner.request.setCarMode(which);
    }
}
