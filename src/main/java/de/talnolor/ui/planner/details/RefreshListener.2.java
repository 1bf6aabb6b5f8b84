package de.talnolor.ui.planner.details;

import de.talnolor.ui.view.SortChangeListener;

class RefreshListener implements SortChangeListener {
    final ConnectionOverviewScreen owner;

    RefreshListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onSortChanged() {
        // The sort mode is applied first so the matrix and tabs refresh in the new order.
        owner.applySortMode();
        owner.onMatrixRefreshed();
        owner.tabbedAdapter.refresh();
    }
}
