/*
 * Checkbox option that reads and writes the request's disable-stairs flag through the planner.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * CheckBox option configuring the disable stairs flag.
 *
 * @see de.talnolor.data.request.connection.ConnectionRequest#setDisableStairs(boolean)
 */
class NoStairsOption extends CheckBoxOption {
    NoStairsOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
    }

    @Override
    public boolean isSelectable() {
        // Offered only when CONN_OPTIONS_ENABLE_NO_STAIRS is set; unset counts as false.
        return AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_NO_STAIRS", false);
    }

    @Override
    protected boolean isOptionChecked() {
        return planner.request.isDisableStairs();
    }

    @Override
    protected void setChecked(boolean value) {
        planner.request.setDisableStairs(value);
    }
}
