/*
 * When a connection group is picked, the owner screen first searches with that group's id and then
 * a tracking event records which group was pressed.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.adapter.GroupSelectionListener;

class ClusterClickListener implements GroupSelectionListener {
    final ConnectionOverviewScreen owner;

    ClusterClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupSelected(ConnectionGroupConfiguration group) {
        owner.searchConnections(group.getId());
        // The id is lower-cased and every underscore becomes a hyphen, so an id such as ALL_TRAINS
        // is reported as "all-trains".
        TrackingManager.trackEvent("tripplanner-overview-cluster-pressed", new TrackingParam("type", group.getId().toLowerCase().replaceAll("_", "-")));
    }
}
