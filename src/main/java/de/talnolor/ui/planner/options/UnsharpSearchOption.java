package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

import de.talnolor.app.AppConfig2;

/**
 * Option controlling unsharp search flag in ConnectionRequest.
 */
class UnsharpSearchOption extends CheckBoxOption {
    /**
     * Keeps the planner for reading and writing its current request.
     */
    final ConnectionOptions planner8;

    UnsharpSearchOption(ConnectionOptions planner, @NonNull CheckBox b) {
        super(planner, b);
        planner8 = planner;
    }

    /**
     * Shown only when CONN_OPTIONS_ENABLE_UNSHARP_SEARCH is set; a missing key counts as false.
     */
    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_UNSHARP_SEARCH", false);
    }

    /**
     * The box mirrors the request flag, so it stays correct after the request is replaced.
     */
    @Override
    protected boolean isOptionChecked() {
        return planner8.request.isUnsharpSearch();
    }

    @Override
    protected void setChecked(boolean value) {
        planner8.request.setUnsharpSearch(value);
    }
}
