/*
 * Runs on the session's executor once the channel's output stream is available. It writes the
 * saved URL, nodePath, as bytes to the stream and then reports success to the listener's callback.
 * A write failure is logged with the channel's node id and path and then passed to the callback's
 * onError. The stream is closed in every case, and a failure to close is only logged, never
 * reported.
 */
package de.talnolor.net;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A task for when the channel can be written
 * It will write the request and start the reader.
 */
class WriteChannelTask implements Runnable {

    final WriteListener listener;
    final com.google.android.gms.common.api.Result result;

    /**
     * Default Constructor
     *
     * @param listener the write listener
     * @param result   the write result
     */
    WriteChannelTask(WriteListener listener, com.google.android.gms.common.api.Result result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        OutputStream sOut = null;
        try {
            sOut = ((com.google.android.gms.wearable.Channel.GetOutputStreamResult) result).getOutputStream();
            // getBytes() without arguments uses the platform default charset. Success is reported
            // only after the whole path has been written.
            sOut.write(listener.nodePath.getBytes());
            listener.callback.onSuccess();
        } catch (IOException e) {
            Log.w("WearNetworkSession", "writeDataToChannel: onResult: ioexception \n Could not send message from smartwatch to given node.\n" +
                           "Node ID: " + listener.session.node.getNodeId() + "\n" +
                           "Path: " + listener.session.node.getPath() + "\n" +
                           "Error message: " + e.getMessage() + "\n" +
                           "Error cause: " + e.getCause(), e);
            listener.callback.onError(e);
        } finally {
            // sOut stays null if getting the stream threw, so the close is skipped in that case.
            try {
                if (sOut != null) {
                    sOut.close();
                }
            } catch (IOException e) {
                Log.w("WearNetworkSession", "writeDataToChannel: onResult: ioexception \n Could not close Output Stream from smartwatch to given node.\n" +
                               "Node ID: " + listener.session.node.getNodeId() + "\n" +
                               "Path: " + listener.session.node.getPath() + "\n" +
                               "Error message: " + e.getMessage() + "\n" +
                               "Error cause: " + e.getCause(), e);
            }
        }
    }

}
