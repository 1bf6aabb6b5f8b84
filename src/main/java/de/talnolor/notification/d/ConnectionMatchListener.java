/*
 * Handles the result of the plain search that NotificationLoader.searchByName starts, and picks
 * the first connection whose name field equals the loader's connectionName. It reads the owner's
 * fields directly: fromItem chooses which field to compare, and callback and request receive the
 * match. A match detaches this listener and hands the connection, wrapped in a one-element
 * ConnectionResultAdapter, to the loader's callback. Every other outcome, including both error
 * callbacks, goes to notifyFailure.
 */
package de.talnolor.notification.d;

import android.text.TextUtils;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;

class ConnectionMatchListener extends NoOpConnectionListener {

    final NotificationLoader owner;

    ConnectionMatchListener(NotificationLoader loader) {
        super();
        owner = loader;
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 connectionSet2) {
        // Only a SEARCH action carries results, so any other action ends loading as a failure.
        if (action != ConnectionAction.SEARCH) {
            // no result expected
            owner.notifyFailure();
        } else {
            Connection2 firstMatch = null;
            // A null result set or an empty name fails at once, without looking at any connection.
            if (connectionSet2 != null && !TextUtils.isEmpty(owner.connectionName)) {
                // iterate through all connection results
                for (int i = 0; i < connectionSet2.getCount(); i++) {
                    Connection2 connection = connectionSet2.getConnection(i);
                    // the name is in a different field depending on source
                    String detail;
                    // Item loaders take the name from getClientId and compare it with remarks,
                    // while reminder loaders take it from the connection checksum and compare
                    // checksums.
                    if (owner.fromItem) {
                        detail = connection.getRemarks();
                    } else {
                        detail = connection.getChecksum();
                    }

                    // store match
                    if (owner.connectionName.equals(detail)) {
                        firstMatch = connection;
                        // The first equal entry wins, and later entries with the same name are
                        // never looked at.
                        break;
                    }
                }
                // If there is a match but the callback is null, nothing is reported at all, not
                // even a failure.
                if (firstMatch != null) {
                    // finally deliver our result to our toplevel callback
                    if (owner.callback != null) {
                        // Detaching before delivering keeps further events of the same task from
                        // reaching this listener.
                        owner.request.removeListener(owner.detailListener);
                        owner.callback.onConnection(firstMatch, new ConnectionResultAdapter(owner, firstMatch, owner.connectionRequest), owner.request);
                    }
                } else {
                    owner.notifyFailure();
                }
            } else {
                owner.notifyFailure();
            }
        }
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        // can't do anything anymore in this case
        owner.notifyFailure();
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        // can't do anything anymore in this case
        owner.notifyFailure();
    }
}
