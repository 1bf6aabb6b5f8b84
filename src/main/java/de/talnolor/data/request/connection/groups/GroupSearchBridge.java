/*
 * Listener broadcaster bound to one group search, which it passes to the base constructor and
 * keeps as a field.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.data.request.connection.ListenerBroadcaster;

class GroupSearchBridge extends ListenerBroadcaster {
    final ConnectionGroupSearch searchGroup;

    GroupSearchBridge(ConnectionGroupSearch searchGroup) {
        super(searchGroup);
        this.searchGroup = searchGroup;
    }
}
