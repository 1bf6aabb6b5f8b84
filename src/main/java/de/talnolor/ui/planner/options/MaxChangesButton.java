/*
 * Chooser for the request's maximum change count, with names and values taken from paired string
 * and value arrays. It reads and writes the planner's current request, offered only when the
 * config uses max changes.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

/**
 * Chooser for maximum count of changes (transfers/connections).
 */
class MaxChangesButton extends SelectionButton {
    final ConnectionOptions planner;

    MaxChangesButton(ConnectionOptions planner, @NonNull ComplexButton button) {
        // The names array and the values array must line up entry for entry.
        super(planner.context, button, R.array.haf_names_change_count, R.array.haf_values_change_count, R.string.haf_option_max_changes);
        this.planner = planner;
    }

    @Override
    public boolean isSelectable() {
        return AppConfig2.getInstance3().isConnOptionsUseMaxChanges();
    }

    @Override
    protected int getSelectedValue() {
        return planner.request.getMaxChangeCount();
    }

    @Override
    protected int getDefaultValue() {
        // The default is the max change count of the planner's original request, not a resource
        // value, so a reset goes back to what the screen was opened with.
        return planner.originalRequest.getMaxChangeCount();
    }

    @Override
    protected void setSelectedValue(int value) {
        planner.request.setMaxChangeCount(value);
    }
}
