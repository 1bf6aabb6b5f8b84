/*
 * Handles a click on one planned-connection row. It tracks the press on the owning module, then
 * replaces the current fragment on the "home" stack with a ConnectionPage for that stored
 * connection. The module's navigation is passed to both the page and replaceFragment.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.data.Connection2;
import de.talnolor.ui.planner.details.ConnectionPage;

class PlannedConnectionClickListener implements View.OnClickListener {
    final PlannedConnectionsPage page;
    final HomeModulePlannedConnectionsView view;
    final Connection2 connection;

    PlannedConnectionClickListener(PlannedConnectionsPage plannedConnectionsPage, HomeModulePlannedConnectionsView homeModulePlannedConnectionsView, Connection2 connection2) {
        this.page = plannedConnectionsPage;
        this.view = homeModulePlannedConnectionsView;
        this.connection = connection2;
    }

    @Override
    public void onClick(View view) {

        this.page.view.trackPressed();
        ConnectionPage connectionPage = new ConnectionPage(this.page.view.app, this.page.view.navigation, this.connection, null, null, false);
        this.page.view.app.getFragmentStackManager().replaceFragment(connectionPage, this.page.view.navigation, "home", 7);
    }
}
