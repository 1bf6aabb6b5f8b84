/*
 * Keeps the set of request ids that are currently loading and turns it into aggregate events. The
 * manager's listeners hear loading started when the first id joins an empty set, and loading
 * finished whenever a finish leaves the set empty. Every change to the set is synchronized on the
 * tracker.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.data.request.connection.ConnectionTask;

import java.util.HashSet;
import java.util.Set;

class GroupLoadingTracker {
    final ConnectionGroupManager manager;
    private final Set<String> loadingRequestIds;

    GroupLoadingTracker(ConnectionGroupManager connectionGroupManager) {
        this.manager = connectionGroupManager;
        loadingRequestIds = new HashSet<>();
    }

    void bindRequest(String id, ConnectionTask request) {
        request.addListener(new GroupLoadingCallback(this, id));
    }

    /**
     * Clearing sends no event.
     */
    synchronized void clear() {
        loadingRequestIds.clear();
    }

    final synchronized void onRequestStarted(String id) {
        // A second start for an id already loading adds nothing and sends no new notice, since the
        // set is not empty.
        if (loadingRequestIds.isEmpty()) {
            for (ConnectionGroupListener l : manager.listeners) {
                l.onLoadingStarted();
            }
        }
        loadingRequestIds.add(id);
    }

    final synchronized void onRequestFinished(String id) {
        // Removing an id that is not in the set changes nothing but, if the set is empty, still
        // sends loading finished again.
        loadingRequestIds.remove(id);
        if (loadingRequestIds.isEmpty()) {
            for (ConnectionGroupListener l : manager.listeners) {
                l.onLoadingFinished();
            }
        }
    }
}
