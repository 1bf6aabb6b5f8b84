/*
 * Checkbox option that reads and writes the request's direct connection flag through the planner.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * CheckBox option configuring the direct connection flag.
 *
 * @see de.talnolor.data.request.connection.ConnectionRequest#setDirectConnection(boolean)
 */
class DirectConnectionOption extends CheckBoxOption {
    DirectConnectionOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
    }

    @Override
    public boolean isSelectable() {
        // Shown only when the config does not use the max-changes chooser and
        // CONN_OPTIONS_ENABLE_DIRECT is true, default false. Since MaxChangesButton needs the
        // opposite setting, the two are never offered together.
        return !AppConfig2.getInstance3().isConnOptionsUseMaxChanges() && AppConfig2
                .getInstance3().getBoolean("CONN_OPTIONS_ENABLE_DIRECT", false);
    }

    @Override
    protected boolean isOptionChecked() {
        return planner.request.isDirectConnection();
    }

    @Override
    protected void setChecked(boolean value) {
        planner.request.setDirectConnection(value);
    }
}
