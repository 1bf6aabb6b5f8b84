/*
 * Holds the group and request configuration lists, which are filled through setters, and answers
 * whether a group id is configured by scanning the groups in order.
 */
package de.talnolor.data.request.connection.groups;

import java.util.List;

public class ConnectionGroupConfigurations {
    private List<ConnectionGroupConfiguration> groups;
    private List<RequestConfiguration> requests;

    public List<RequestConfiguration> getRequests() {
        return requests;
    }

    public void setRequests(List<RequestConfiguration> requests) {
        this.requests = requests;
    }

    public List<ConnectionGroupConfiguration> getGroups() {
        return groups;
    }

    public void setGroups(List<ConnectionGroupConfiguration> groups) {
        this.groups = groups;
    }

    public boolean containsGroup(String id) {
        // A null id returns false before the scan; otherwise the first group whose id equals the
        // argument ends the scan with true.
        if(id == null) {
            return false;
        }

        for (ConnectionGroupConfiguration config : groups) {
            if(id.equals(config.getId())) {
                return true;
            }
        }
        return false;
    }
}
