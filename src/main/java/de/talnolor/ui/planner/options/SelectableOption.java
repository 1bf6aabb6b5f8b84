/*
 * Checkbox option that reads and writes the request's cheap connection flag through the planner.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * CheckBox option configuring the cheap connection flag.
 *
 * @see de.talnolor.data.request.connection.ConnectionRequest#setCheapConnection(boolean)
 */
class SelectableOption extends CheckBoxOption {
    SelectableOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
    }

    @Override
    public boolean isSelectable() {
        // Offered only when the config's wheelchair option is enabled.
        return AppConfig2.getInstance3().isWheelchairOptionEnabled();
    }

    @Override
    protected boolean isOptionChecked() {
        return planner.request.isCheapConnection();
    }

    @Override
    protected void setChecked(boolean value) {
        planner.request.setCheapConnection(value);
    }
}
