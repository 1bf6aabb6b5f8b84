/*
 * Delivers exported connection text by handing it, together with the connection and the result
 * listener, to the calendar export in ShareUtils.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.data.Connection2;
import de.talnolor.utils.ShareUtils;

class ConnectionSink implements ExportSink {

    private final Context context;
    private final ExportResultListener listener;
    private final Connection2 connection;

    ConnectionSink(Context context, ExportResultListener listener, Connection2 connection) {
        this.context = context;
        this.listener = listener;
        this.connection = connection;
    }

    @Override
    public void deliver(String text) {
        ShareUtils.exportToCalendar(context, connection, text, listener);
    }
}
