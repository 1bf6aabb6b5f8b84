/*
 * Clears one via slot of the planner's request and refreshes the summaries.
 */
package de.talnolor.ui.planner.options;

import android.view.View;

/**
 * ClickListener removing the currently selected via.
 */
class ViaRemoveClickListener implements View.OnClickListener {
    int index;
    final ConnectionOptions planner;

    public ViaRemoveClickListener(ConnectionOptions planner, int index) {
        this.planner = planner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Both location and duration are cleared so that no stale duration is left in an empty
        // slot.
        planner.request.setViaLocation(index, null);
        planner.request.setViaDuration(index, 0);
        planner.refreshSummaries();
    }
}
