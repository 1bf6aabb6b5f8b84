/*
 * Checkbox option that reads and writes the request's prefer-known-routes flag through the
 * planner. It is offered only when the app config enables known routes for connections.
 */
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
    AccessibleOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
    }

    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().isConnEnableKnownRoutes();
    }

    @Override
    protected boolean isOptionChecked() {
        return planner.request.isPreferKnownRoutes();
    }

    @Override
    protected void setChecked(boolean value) {
        planner.request.setPreferKnownRoutes(value);
    }
}
