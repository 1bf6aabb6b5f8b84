/*
 * Checkbox option that reads and writes the request's unsharp search flag through the planner.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * Option controlling unsharp search flag in ConnectionRequest.
 */
class UnsharpSearchOption extends CheckBoxOption {
    UnsharpSearchOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
    }

    @Override
    public boolean isSelectable() {
        // Offered only when CONN_OPTIONS_ENABLE_UNSHARP_SEARCH is set; unset counts as false.
        return AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_UNSHARP_SEARCH", false);
    }

    @Override
    protected boolean isOptionChecked() {
        return planner.request.isUnsharpSearch();
    }

    @Override
    protected void setChecked(boolean value) {
        planner.request.setUnsharpSearch(value);
    }
}
