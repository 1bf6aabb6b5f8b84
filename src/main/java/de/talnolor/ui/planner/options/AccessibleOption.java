package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * CheckBox option configuring the prefer known routes flag.
 *
 * @see de.talnolor.data.request.connection.ConnectionRequest#setPreferKnownRoutes(boolean)
 */
class AccessibleOption extends CheckBoxOption {
    /**
     * Keeps the planner for reading and writing its current request.
     */
    final ConnectionOptions planner7;

    AccessibleOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
        planner7 = planner;
    }

    /**
     * Shown only when known routes are enabled; the box sets the prefer-known-routes flag.
     */
    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().isConnEnableKnownRoutes();
    }

    /**
     * The box mirrors the request flag, so it stays correct after the request is replaced.
     */
    @Override
    protected boolean isOptionChecked() {
        return planner7.request.isPreferKnownRoutes();
    }

    @Override
    protected void setChecked(boolean value) {
        planner7.request.setPreferKnownRoutes(value);
    }
}
