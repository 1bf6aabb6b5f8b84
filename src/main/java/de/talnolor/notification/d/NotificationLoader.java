/*
 * Loads the current state of a connection for a notification, starting from either a stored push
 * item or a reminder, and reports it to a ResultCallback. Call start first: it stores the callback
 * and builds a connection task from the saved request options. A connection known by its route
 * text is refreshed through ConnectionSearchListener. Otherwise, or when that refresh reports a
 * request error, searchByName runs a plain search and ConnectionMatchListener picks the result by
 * name. The package-private fields are the state those listeners read.
 */
package de.talnolor.notification.d;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.notification.push.ReminderSettings;

public class NotificationLoader {

    /**
     * Chooses the path in loadConnection: true refreshes the known connection, false searches by
     * name.
     */
    private boolean hasName;
    private Connection2 connection;
    private Context context;
    /**
     * Set only for expanded items; otherwise it stays null and is passed to refreshConnection as
     * null.
     */
    private TalnolorDateTime time;
    String connectionName;

    ResultCallback callback;
    boolean fromItem;
    ConnectionRequest connectionRequest;
    ConnectionTask request;
    ConnectionMatchListener detailListener;
    ConnectionSearchListener searchListener;

    public NotificationLoader(Context context, ConnectionOptions item) {
        super();
        this.context = context;
        // loading was started from normal push item by user
        fromItem = true;
        connection = item.getConnection();
        connectionName = item.getClientId();
        connectionRequest = item.getRequestOptions();
        // Expanded items always take the refresh path, with a time that withDeparture builds from
        // the current time.
        if (item.isExpanded()) {
            hasName = true;
            time = item.withDeparture(new TalnolorDateTime());
        } else {
            hasName = connection != null && !TextUtils.isEmpty(connection.getRouteText());
        }
    }

    public NotificationLoader(Context context, ReminderSettings reminder) {
        super();
        // loading was started from reminder
        this.context = context;
        fromItem = false;
        connection = reminder.getConnection();
        connectionRequest = reminder.getRequest();
        connectionName = connection != null ? connection.getChecksum() : null;
        hasName = connection != null && !TextUtils.isEmpty(connection.getRouteText());
    }

    public void start(ResultCallback callback) {
        // Stored before any branch so that even an immediate failure reaches it; a null callback
        // makes every outcome silent.
        this.callback = callback;
        if (connectionRequest != null) {
            // request options seems to exist - try start loading the connection
            loadConnection();
        } else {
            notifyFailure();
        }
    }

    private void loadConnection() {
        request = ConnectionRequestFactory.createRequest(context, connectionRequest);
        if (request != null) {
            if (hasName) {
                // refresh the known connection
                startSearch();
            } else {
                // search with given params and try to match name
                searchByName();
            }
        } else {
            // something is not provided to run the search, so notify error
            notifyFailure();
        }
    }

    private void startSearch() {
        searchListener = new ConnectionSearchListener(this);
        request.addListener(searchListener);
        request.refreshConnection(connection, time);
    }

    final void searchByName() {
        // An empty name, such as a reminder without a connection, fails at once without starting a
        // request.
        if (!TextUtils.isEmpty(connectionName)) {
            detailListener = new ConnectionMatchListener(this);
            request.addListener(detailListener);
            request.start();
        } else {
            notifyFailure();
        }
    }

    public void cancel() {
        // cancel the running request
        if (request != null) {
            // Before start, or when no task could be created, there is nothing to cancel and the
            // call does nothing.
            request.cancel();
        }
    }

    final void notifyFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }

}
