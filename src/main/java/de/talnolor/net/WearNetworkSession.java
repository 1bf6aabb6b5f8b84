package de.talnolor.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends the request URL to a paired device over a Wearable channel and reads back the response.
 * Chain: open, write URL, read response, close with a status code.
 */
public class WearNetworkSession extends HttpRequest {

    private final WearManager wearClient;
    com.google.android.gms.wearable.Channel node;

    /**
     * Executor running the background tasks that read from and write to the channel.
     */
    Executor executor;

    WearNetworkSession(Context context) {
        super(context);
        wearClient = new WearManager(context);
        // A single thread, so channel reads and writes run one at a time, in submission order, off
        // the callback thread.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void run() {
        // WaitCallback notifies on this session's monitor once the chain ends.
        requestUrl(url, new WaitCallback(this));
    }

    private void requestUrl(final String url, @NonNull final Callback callback) {
        if (isCancelled()) {
            return;
        }
        if (ContextUtils.isDebugBuild()) {
            Log.e("URL", url);
        }
        openSession(new OpenCallback(this, callback));
    }

    /**
     * Method to open up the connection. Stores the current channel in this requests status.
     */
    private void openSession(@NonNull final Callback callback) {
        wearClient.openChannel(resolveRedirect(), new ClientConnectListener(this, callback));
    }

    /**
     * Builds a unique channel path for this request.
     *
     * @return the channel path
     */
    private String resolveRedirect() {
        // The path is built from the current time in milliseconds.
        return "/talnolor/internetaccess/" + System.currentTimeMillis();
    }

    /**
     * Method to read data from a node channel.
     */
    void readChannel(@NonNull final Callback callback) {
        wearClient.getChannelInputStream(node, new ReadListener(this, callback));
    }

    /**
     * Method to write data to the current node.
     *
     * @param callback the callback to continue with after a successful write
     */
    void writeChannel(@NonNull final Callback callback) {
        // save current url since it can be overwritten
        String nodePath = url;
        wearClient.getChannelOutputStream(node, new WriteListener(this, nodePath, callback));
    }

    @Override
    public synchronized void cancel() {
        // Closes an open channel with code 4 before the request is marked cancelled.
        notifyStatus(4);
        super.cancel();
    }

    /**
     * Method to notify the channel about the current status of this session.
     * Used codes: 0 success, 1 reading failed, 2 writing failed, 4 cancelled.
     *
     * @param statusCode the new status to track.
     */
    synchronized void notifyStatus(int statusCode) {
        // Before the channel has opened there is nothing to close, so no status is sent.
        if (node != null) {
            wearClient.closeChannel(node, statusCode);
        }
    }

}
