/*
 * Wraps a connection service that ConnectionRequestFactory builds from this group's own
 * ConnectionRequest, tagged with the configuration id as its request variant. Each user action
 * records an action kind in lastRequestType and then forwards the call to that service. The
 * service reports back through a ConnectionRequestGroupCallback, which writes pendingRequestType,
 * lastRequestType and the inherited connectionSet on this object and resets both types to NOP when
 * a request ends. resolveRequestType prefers the type the service itself announced over the one
 * recorded here.
 */
package de.talnolor.data.request.connection.groups;

import android.content.Context;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Delegates to a connection request service and remembers which kind of request was triggered, so that the
 * matching request type can be resolved afterwards.
 */
class ConnectionRequestGroup extends ConnectionTask {

    /**
     * Kept for the callback, which needs it to turn network exceptions into error messages.
     */
    final Context context;
    /**
     * Also read by the callback, which builds an error ConnectionList from it when a request fails
     * before any result exists.
     */
    final ConnectionRequest connectionRequest;

    private final ConnectionTask requestService;

    /**
     * Written only by the callback's onAction with the action the service announced; cleared to
     * NOP when a request finishes, fails or completes.
     */
    ConnectionAction pendingRequestType = ConnectionAction.NOP;
    /**
     * Set by each forwarding method before the call, so it is already in place if the service
     * reports back synchronously.
     */
    ConnectionAction lastRequestType = ConnectionAction.NOP;

    private final Lock lock = new ReentrantLock();

    ConnectionRequestGroup(final Context context, final ConnectionRequest initialRequest,
            final RequestConfiguration configuration) {
        this.context = context;
        // The variant is set on this group's own request before the service is created, so the
        // service is built with the configuration id already applied.
        this.connectionRequest = new ConnectionRequest(initialRequest);
        this.connectionRequest.setRequestVariant(configuration.getId());
        this.requestService = ConnectionRequestFactory.createRequest(context, connectionRequest);
        // A null service fails construction at once, so every method below may assume
        // requestService is non-null.
        if (this.requestService == null) {
            throw new IllegalStateException("Could not create connection request service.");
        }
        // Registered last, after the null check, so callbacks only ever reach a fully built group.
        this.requestService.addListener(new ConnectionRequestGroupCallback(this));
    }

    /**
     * Example: pending NOP and last SCROLL_UP gives SCROLL_UP; once the service has announced
     * SEARCH through onAction, SEARCH wins whatever lastRequestType holds.
     */
    ConnectionAction resolveRequestType() {
        return pendingRequestType == ConnectionAction.NOP ? lastRequestType : pendingRequestType;
    }

    /**
     * Returns the inherited connectionSet, which the callback replaces on each load and sets to
     * null when a new SEARCH starts, so callers may get null.
     */
    public ConnectionSet2 getConnectionResult() {
        return connectionSet;
    }

    @Override
    public void loadFavorites() {
        // Loading favorites is recorded as a SEARCH, the same kind that makes the callback drop
        // the previous set.
        lastRequestType = ConnectionAction.SEARCH;
        requestService.loadFavorites();
    }

    @Override
    public void refreshConnection(final Connection2 refConn) {
        lastRequestType = ConnectionAction.REFRESH_SINGLE;
        requestService.refreshConnection(refConn);
    }

    @Override
    public void refreshConnection(final Connection2 refConn, final TalnolorDateTime depart) {
        lastRequestType = ConnectionAction.REFRESH_SINGLE;
        requestService.refreshConnection(refConn, depart);
    }

    @Override
    public void refreshAll() {
        lastRequestType = ConnectionAction.REFRESH_ALL;
        requestService.refreshAll();
    }

    @Override
    public void scrollBackward() {
        lastRequestType = ConnectionAction.SCROLL_UP;
        requestService.scrollBackward();
    }

    @Override
    public void scrollForward() {
        lastRequestType = ConnectionAction.SCROLL_DOWN;
        requestService.scrollForward();
    }

    @Override
    public void loadEarlier() {
        lastRequestType = ConnectionAction.SEARCH_FIRST;
        requestService.loadEarlier();
    }

    @Override
    public void loadLater() {
        lastRequestType = ConnectionAction.SEARCH_LAST;
        requestService.loadLater();
    }

    @Override
    public RequestErrorInfo getNetworkStatus() {
        // Only delegates; it records no request type.
        return this.requestService.getNetworkStatus();
    }

    @Override
    public void cancel() {
        // Only lastRequestType is cleared here; pendingRequestType stays until the service reports
        // back through the callback.
        lastRequestType = ConnectionAction.NOP;
        this.requestService.cancel();
    }
}
