package de.talnolor.ui.planner.options;

import android.view.View;

/**
 * Removes an anti via from the list of anti vias
 */
class ViaDeleteListener implements View.OnClickListener {
    final ConnectionOptions owner;
    int viaIndex;

    public ViaDeleteListener(ConnectionOptions owner, int index) {
        this.owner = owner;
        viaIndex = index;
    }

    @Override
    public void onClick(View view) {
        // Clearing the slot and then refreshing hides its delete button and empties its text.
        owner.request.setAntiViaLocation(viaIndex, null);
        owner.refreshSummaries();
    }
}
