package de.talnolor.ui.planner.details;

import android.view.View;

class ConnectionInfoClickListener implements View.OnClickListener {
    final CombinedResultFragment owner;

    ConnectionInfoClickListener(CombinedResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only a PlannerViewModel has an interval subscription; any other type, or null, ignores the
        // click.
        if (owner.bottomScreen instanceof PlannerViewModel) {
            ((PlannerViewModel) owner.bottomScreen).startIntervalSubscription();
        }
    }
}
