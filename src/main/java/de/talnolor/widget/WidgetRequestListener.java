/*
 * Collects the outcome of one search job for a widget and lets fetchTimetable wait for it. A
 * single-count latch is released by finish, cancel, connection error or request error. Raw bytes
 * from onData are held until a result or a loaded action arrives, then written to "widgetentries"
 * under the widget id, where StationTableWidget looks for its cache.
 */
package de.talnolor.widget;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.ConnectionListener;
import de.talnolor.data.request.hybrid.SearchListener;

import java.util.concurrent.CountDownLatch;

class WidgetRequestListener implements ConnectionListener, SearchListener {

    private final int widgetId;
    private CountDownLatch latch;

    private ConnectionSet2 connection;
    private ConnectionList result;
    private RequestErrorInfo error;

    private byte[] pendingData;

    WidgetRequestListener(int widgetId) {
        this.widgetId = widgetId;
        latch = new CountDownLatch(1);
    }

    public ConnectionSet2 getConnection() {
        return connection;
    }

    /**
     * Returns true after any release, including errors and cancels, so the result can still be
     * null. It returns false only when interrupted. A new latch is created either way, so a later
     * wait blocks again.
     */
    public synchronized boolean awaitResponse() {
        try {
            latch.await();
            latch = new CountDownLatch(1);
            return true;
        } catch (InterruptedException ex) {
            latch = new CountDownLatch(1);
            return false;
        }
    }

    @Override
    public void onCancel() {
        latch.countDown();
    }

    @Override
    public void onData(byte[] data) {
        pendingData = data;
    }

    /**
     * Connection errors release the wait without setting error, so getError stays null for them.
     */
    @Override
    public void onConnectionError(TalnolorNetworkException error) {
        latch.countDown();
    }

    @Override
    public void onRequestError(RequestErrorInfo eInfo) {
        error = eInfo;
        latch.countDown();
    }

    @Override
    public void onFinish() {
        latch.countDown();
    }

    // ConnectionListener

    @Override
    public void onConnectionLoaded(Connection2 conn, ConnectionSet2 set) {
    }

    @Override
    public void onAction(ConnectionAction a) {
    }

    @Override
    public void onActionDone(ConnectionAction a) {
    }

    @Override
    public void onActionLoaded(ConnectionAction a, ConnectionSet2 set) {
        connection = set;
        saveCachedData();
        pendingData = null;
    }

    // SearchListener

    @Override
    public void onResultAvailable(ConnectionList list) {
        result = list;
        saveCachedData();
    }

    @Override
    public void onResultUpdated(ConnectionList list) {
    }

    ConnectionList getResult() {
        return result;
    }

    public RequestErrorInfo getError() {
        return error;
    }

    /**
     * Writes only when bytes are pending and clears them afterwards, so each onData payload is
     * stored at most once.
     */
    private void saveCachedData() {
        if (pendingData == null) {
            return;
        }

        KeyValueStore storage = StorageManager.open("widgetentries");
        storage.putBytes(String.valueOf(widgetId), pendingData);

        pendingData = null;
    }

}
