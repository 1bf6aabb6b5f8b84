/*
 * Listens for the result of a push-triggered refresh. A loaded connection goes to the receiver,
 * which applies it on the main thread, and the alternatives are ignored. Request and network
 * errors are only logged, in debug builds, so a failed refresh leaves the route unchanged.
 */
package de.talnolor.navigation.realtime;

import android.util.Log;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.NoOpConnectionListener;
import de.talnolor.utils.ContextUtils;

class RefreshCallback extends NoOpConnectionListener {

    final NavigationPushReceiver receiver;

    RefreshCallback(NavigationPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConnectionLoaded(Connection2 connection, ConnectionSet2 alternatives) {
        receiver.postConnectionUpdate(connection);
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        if (ContextUtils.isDebugBuild()) {
            Log.e("NavigationPushReceiver", "NavigationPushReceiver could not refresh connection. RequestError: " + errorInfo.getDetail() + "(" + errorInfo.getCode() + ")");
        }
    }

    @Override
    public void onConnectionError(TalnolorNetworkException exception) {
        if (ContextUtils.isDebugBuild()) {
            Log.e("NavigationPushReceiver", "NavigationPushReceiver could not refresh connection. InternetException:",exception);
        }
    }
}
