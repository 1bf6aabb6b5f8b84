/*
 * Receives the configuration of the group whose row was clicked, through GroupClickListener.
 */
package de.talnolor.ui.adapter;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

public interface GroupSelectionListener {
    void onGroupSelected(ConnectionGroupConfiguration group);
}
