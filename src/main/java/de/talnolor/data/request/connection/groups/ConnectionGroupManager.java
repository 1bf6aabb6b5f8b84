/*
 * Builds one request group per configured request and one group search per configured group, and
 * wires every request to a shared loading tracker. Each search gets its own copy of the request
 * map. startSearch clears the tracker, loads favorites for the requests flagged autosend, and
 * announces each group configuration to listeners. refreshAll forwards a refresh to every group
 * search, while cancel reaches only the underlying request groups.
 */
package de.talnolor.data.request.connection.groups;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListenerManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionTask;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class is managing several {@link ConnectionRequestGroup} instances
 * and the group searches built on them.
 */
public class ConnectionGroupManager extends RequestListenerManager<ConnectionGroupListener> {

    /**
     * Request groups keyed by configuration id; every group search copies this map and filters its
     * copy.
     */
    private final Map<String, ConnectionRequestGroup> requests = new HashMap<>();
    private final Map<String, ConnectionGroupSearch> groupSearches = new HashMap<>();
    /**
     * Ids of requests whose configuration sets autosend; startSearch loads favorites for exactly
     * these.
     */
    private final Set<String> autoSendIds = new HashSet<>();
    private final GroupLoadingTracker loadingTracker = new GroupLoadingTracker(this);

    private final ConnectionGroupConfigurations configurations;

    public ConnectionGroupManager(Context context, ConnectionRequest requestOptions, ConnectionGroupConfigurations configurations) {
        this.configurations = configurations;

        for (RequestConfiguration requestConfig : this.configurations.getRequests()) {
            ConnectionRequestGroup request = new ConnectionRequestGroup(context, requestOptions, requestConfig);
            requests.put(requestConfig.getId(), request);
            // The tracker registers a listener on the request, so its start and finish events feed
            // the aggregate loading state.
            loadingTracker.bindRequest(requestConfig.getId(), request);

            if (requestConfig.isAutosend()) {
                autoSendIds.add(requestConfig.getId());
            }
        }

        for (ConnectionGroupConfiguration groupConfig : this.configurations.getGroups()) {
            groupSearches.put(groupConfig.getId(),
                    new ConnectionGroupSearch(groupConfig));
            // This runs after the request loop above because each search copies the map and
            // registers its callbacks only on requests present at that moment.
            groupSearches.get(groupConfig.getId()).initRequests(requests);
        }
    }

    public void startSearch() {
        // Clearing first means an id left over from an earlier run cannot keep the
        // loading-finished notice from firing.
        loadingTracker.clear();
        for (String id : autoSendIds) {
            String logMessage = "start auto search " + id;
            requests.get(id).loadFavorites();
        }
        // startGroup only notifies listeners; it does not itself start a group search.
        for (ConnectionGroupConfiguration groupConfig : configurations.getGroups()) {
            startGroup(groupConfig);
        }
    }

    public void refreshAll() {
        loadingTracker.clear();
        for (ConnectionGroupSearch groupSearch : groupSearches.values()) {
            groupSearch.refreshAll();
        }
    }

    @Override
    public RequestErrorInfo buildError() {
        return null;
    }

    public ConnectionTask getGroupSearch(@NonNull String groupId) {
        return groupSearches.get(groupId);
    }

    @Override
    public void cancel() {
        // Only the request groups are cancelled; the group searches' own cancel is not invoked
        // from here.
        for (ConnectionTask requestGroup : requests.values()) {
            requestGroup.cancel();
        }
    }

    private void startGroup(ConnectionGroupConfiguration group) {
        for (ConnectionGroupListener l : listeners) {
            l.onConfigurationChanged(group);
        }
    }
}
