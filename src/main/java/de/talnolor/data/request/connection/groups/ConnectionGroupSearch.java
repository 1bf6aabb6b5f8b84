/*
 * Coordinates one configured group over several request groups. When an action starts, each
 * request of the group is queued, and for each one the search reuses an existing result, starts
 * the request, attaches to a request already running a compatible action, or drops it. Results
 * that arrive through the per-request callbacks are merged into an aggregated list, created
 * lazily, and re-broadcast to this search's listeners. The action is finished only once the
 * pending id set is empty, and currentAction is then reset to NOP. pendingQueue, pendingIds,
 * currentAction and loadedList are read and written directly by the start, cancel and callback
 * classes of this package.
 */
package de.talnolor.data.request.connection.groups;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.request.connection.ListenerBroadcaster;
import de.talnolor.utils.ContextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

class ConnectionGroupSearch extends ConnectionTask {
    final ConnectionGroupConfiguration configuration;

    /**
     * Request groups this search works on, filled by initRequests; the map is empty until then.
     */
    Map<String, ConnectionRequestGroup> requests = new HashMap<>();
    /**
     * Ids still owed a result for the current action; finishAction waits until this set is empty.
     */
    Set<String> pendingIds = new HashSet<>();
    /**
     * Work queue for the current action; an id can stay here after leaving pendingIds, and
     * processNextRequest then skips it.
     */
    Queue<String> pendingQueue = new LinkedList<>();
    /**
     * NOP means idle; the cancel task uses this to decide whether there is anything to cancel.
     */
    ConnectionAction currentAction = ConnectionAction.NOP;
    ListenerBroadcaster dispatcher = new GroupSearchBridge(this);
    /**
     * Null until the first result arrives, then created once and kept.
     */
    GroupConnectionList loadedList;

    ConnectionGroupSearch(ConnectionGroupConfiguration configuration) {
        this.configuration = configuration;
    }

    void initRequests(Map<String, ConnectionRequestGroup> sharedMap) {
        // Copying keeps the shared map unchanged when this copy's key set is trimmed below.
        requests = new HashMap<>(sharedMap);
        // Without server-side groups, only requests listed in this group's configuration are kept;
        // with them, every request stays, and results are later matched by group name.
        if(!MainConfig.getInstance2().isUseServerConnectionGroups()) {
            requests.keySet().retainAll(configuration.getRequestIds());
        }
        for (String id : requests.keySet()) {
            // Each kept request gets a callback carrying its id, which routes that request's
            // events back into this search.
            requests.get(id).addListener(new GroupRequestCallback(this, id));
        }
    }

    @Override
    public void cancel() {
        ContextUtils.runOnMainThreadAndWait(new CancelGroupSearchTask(this));
    }

    private void startAction(ConnectionAction action) {
        // Every configured request id of the group is passed, including ids missing from requests;
        // the start task skips those.
        runAction(action, configuration.getRequestIds(), null, null);
    }

    private void refreshSingle(Connection2 ref, TalnolorDateTime changedTime) {
        // Looks up which request contributed ref to the aggregated list, so only that one request
        // is refreshed.
        String id = loadedList.getRequestIdOf(ref);
        runAction(ConnectionAction.REFRESH_SINGLE, Collections.singletonList(id), ref, changedTime);
    }

    private void runAction(ConnectionAction action, Iterable<String> requestIds, Connection2 ref, TalnolorDateTime changedTime) {
        ContextUtils.runOnMainThreadAndWait(new StartGroupSearchTask(this, action, requestIds, ref, changedTime));
    }

    final void addResult(ConnectionAction action, String requestId, ConnectionSet2 newResult) {
        // The list is built from the first result's request options, and later results are merged
        // into that same list.
        ensureConnectionList(newResult);

        // Irrelevant results, such as empty results with no paging link, are ignored without
        // notifying listeners.
        if (!loadedList.isResultRelevant(requestId, newResult)) {
            return;
        }

        // countConnections adds one for each paging link, so 5 connections with only a next link
        // count as 6.
        int oldSize = countConnections();
        loadedList.addResult(requestId, newResult);
        int newSize = countConnections();

        String logMessage = configuration.getId() + ": add result from " + requestId
                + ", connection count: " + oldSize + " -> " + newSize;

        // Listeners receive the whole aggregated list, not just the new result.
        dispatcher.onActionLoaded(action, loadedList);
    }


    void removeRequests(Iterable<String> requestIds) {
        // Only a running SEARCH with listed connections prunes the given requests; other actions
        // keep the old results until new ones replace them.
        if (currentAction != ConnectionAction.SEARCH || loadedList == null || loadedList.getCount() <= 0) {
            return;
        }
        loadedList.removeRequests(requestIds);
        // Connections from requests outside the given ids remain and are re-broadcast at once as
        // the starting content of the search.
        if (loadedList.getCount() > 0) {
            String logMessage = configuration.getId() + ": "
                    + loadedList.getCount() + " initial connection(s) from previous requests";
            dispatcher.onActionLoaded(currentAction, loadedList);
        }
    }

    final boolean processNextRequest(Connection2 connection, TalnolorDateTime changedTime) {

        // Returns false only when the queue is empty, so the start task's loop drains the queue
        // one id per call.
        String requestId = pendingQueue.poll();
        if (requestId == null) {
            return false;
        }
        // An id that has already left pendingIds is skipped, but the loop goes on.
        if (!pendingIds.contains(requestId)) {
            return true;
        }

        ConnectionRequestGroup request = requests.get(requestId);
        // A cached result that fits the action is merged at once and the id is settled without
        // starting the request.
        if (hasResult(request, currentAction)) {
            String logMessage = configuration.getId() + ": recycling result for " + requestId;
            addResult(currentAction, requestId, request.getConnectionResult());
            pendingIds.remove(requestId);

        } else if (request.resolveRequestType() == ConnectionAction.NOP) {
            String logMessage = configuration.getId() + ": do request " + requestId;
            executeAction(request, currentAction, connection, changedTime);

        } else if (isCompatibleAction(request.resolveRequestType(), currentAction)) {
            String logMessage = configuration.getId() + ": attach to running request " + requestId;

        } else {
            // A request busy with an incompatible action is dropped from this action.
            pendingIds.remove(requestId);
        }
        return true;
    }

    private void executeAction(ConnectionRequestGroup request, ConnectionAction action,
                               Connection2 connection, TalnolorDateTime changedTime) {
        // Maps each group action to the matching request call; only REFRESH_SINGLE uses the
        // connection and time, and NOP has no case, so it does nothing.
        switch (action) {
            case REFRESH_SINGLE:
                request.refreshConnection(connection, changedTime);
                break;
            case REFRESH_ALL:
                request.refreshAll();
                break;
            case SEARCH:
                request.loadFavorites();
                break;
            case SEARCH_FIRST:
                request.loadEarlier();
                break;
            case SEARCH_LAST:
                request.loadLater();
                break;
            case SCROLL_UP:
                request.scrollBackward();
                break;
            case SCROLL_DOWN:
                request.scrollForward();
                break;
        }
    }

    private boolean hasResult(ConnectionRequestGroup request, ConnectionAction action) {
        // Scrolling reuses a result only when it already has the link in that direction, SEARCH
        // reuses any result, and every other action always asks the request again.
        switch (action) {
            case SCROLL_UP:
                return request.getConnectionResult() != null && request.getConnectionResult().getPrevious() != null;
            case SCROLL_DOWN:
                return request.getConnectionResult() != null && request.getConnectionResult().getNext() != null;
            case SEARCH:
                return request.getConnectionResult() != null;
        }
        return false;
    }

    void ensureConnectionList(ConnectionSet2 newResult) {
        // Calling this again does nothing, so the first caller's result fixes the list's request
        // options.
        if (loadedList == null) {
            loadedList = new GroupConnectionList(
                    newResult.getRequestOptions(),
                    configuration,
                    MainConfig.getInstance2().isUseServerConnectionGroups());
        }
    }

    void refreshOrReconstruct(Connection2 ref, boolean reconstruct) {
        // With no list yet, nothing is broadcast.
        if (loadedList == null) {
            return;
        }
        // containsConnection on the group list also rebuilds the list when it finds ref.
        if (loadedList.containsConnection(ref)) {
            String logMessage = configuration.getId() + ": connection " + ref.getChecksum() + " refreshed";
            dispatcher.onConnectionLoaded(ref, loadedList);
        } else if (reconstruct) {
            String logMessage = configuration.getId() + ": connection " + ref.getChecksum() + " reconstructed without match in original result";
            dispatcher.onConnectionLoaded(ref, null);
        }
    }

    private int countConnections() {
        int count = loadedList.getCount();
        // Each paging link counts as one extra entry.
        if (loadedList.getPrevious() != null) {
            ++count;
        }
        if (loadedList.getNext() != null) {
            ++count;
        }
        return count;
    }

    void finishAction(RequestErrorInfo optionalError) {
        // Called after each settled request and at the end of the start task; while any id is
        // pending it returns without reporting anything.
        if (!pendingIds.isEmpty()) {
            String logMessage = configuration.getId() + ": " + pendingIds.size() + " request(s) pending";
            return;
        }
        String logMessage = configuration.getId() + ": finish " + currentAction;

        // An explicit error wins. Next, an empty list whose request params are a failure is
        // reported as an error. Otherwise the action is reported done.
        if (optionalError != null) {
            dispatcher.onRequestError(optionalError);

        } else if (loadedList != null && loadedList.getCount() == 0 && loadedList.getRequestParams() != null && loadedList.getRequestParams().isFailure()) {
            dispatcher.onRequestError(loadedList.getRequestParams());

        } else {
            dispatcher.onActionDone(currentAction);
        }
        // Once this is NOP, later callbacks count as compatible only if they report NOP
        // themselves.
        currentAction = ConnectionAction.NOP;
    }

    boolean isCompatibleAction(ConnectionAction A, ConnectionAction b) {
        // Equal actions match, and SEARCH and REFRESH_ALL match each other in either order; every
        // other pair fails, e.g. SCROLL_UP with SCROLL_DOWN gives false.
        if (A == b) {
            return true;
        }
        switch (A) {
            case SEARCH:
                return b == ConnectionAction.REFRESH_ALL;
            case REFRESH_ALL:
                return b == ConnectionAction.SEARCH;
        }
        return false;
    }

    @Override
    public void loadFavorites() {
        startAction(ConnectionAction.SEARCH);
    }

    @Override
    public void refreshConnection(Connection2 ref) {
        refreshConnection(ref, null);
    }

    @Override
    public void refreshConnection(Connection2 ref, TalnolorDateTime changedTime) {
        refreshSingle(ref, changedTime);
    }

    @Override
    public void refreshAll() {
        // Refreshing needs an existing list; before any result it does nothing.
        if (loadedList != null) {
            startAction(ConnectionAction.REFRESH_ALL);
        }
    }

    @Override
    public void scrollBackward() {
        if (!configuration.isScrollable()) {
            return;
        }
        // hasEarlier on the list also requires a scrollable configuration, so both checks apply
        // here.
        if (loadedList != null && loadedList.hasEarlier()) {
            startAction(ConnectionAction.SCROLL_UP);
        }
    }

    @Override
    public void scrollForward() {
        if (!configuration.isScrollable()) {
            return;
        }
        if (loadedList != null && loadedList.hasLater()) {
            startAction(ConnectionAction.SCROLL_DOWN);
        }
    }

    @Override
    public void loadEarlier() {
        if (!configuration.isFirstLastAllowed()) {
            return;
        }
        // Loading the first page is only attempted when the list has no previous link yet.
        if (loadedList != null && loadedList.getPrevious() == null) {
            startAction(ConnectionAction.SEARCH_FIRST);
        }
    }

    @Override
    public void loadLater() {
        if (!configuration.isFirstLastAllowed()) {
            return;
        }
        // Loading the last page is only attempted when the list has no next link yet.
        if (loadedList != null && loadedList.getNext() == null) {
            startAction(ConnectionAction.SEARCH_LAST);
        }
    }

    @Override
    public RequestErrorInfo getNetworkStatus() {
        // Always null; this search reports no network status of its own.
        return null;
    }
}
