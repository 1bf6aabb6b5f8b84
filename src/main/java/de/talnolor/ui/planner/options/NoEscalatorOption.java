/*
 * Checkbox option that reads and writes the request's disable-escalator flag through the planner.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * CheckBox option configuring the disable escalator flag.
 *
 * @see de.talnolor.data.request.connection.ConnectionRequest#setDisableEscalator(boolean)
 */
class NoEscalatorOption extends CheckBoxOption {
    NoEscalatorOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
    }

    @Override
    public boolean isSelectable() {
        // Offered only when CONN_OPTIONS_ENABLE_NO_ESCALATOR is set; unset counts as false.
        return AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_NO_ESCALATOR", false);
    }

    @Override
    protected boolean isOptionChecked() {
        return planner.request.isDisableEscalator();
    }

    @Override
    protected void setChecked(boolean value) {
        planner.request.setDisableEscalator(value);
    }
}
