/*
 * Delivers exported connection text through the platform share with a title built from the
 * connection.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.data.Connection2;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ShareUtils;

class ConnectionTextSink implements ExportSink {
    private final Context context;
    private final Connection2 connection;
    private final boolean withTitle;

    ConnectionTextSink(Context context, Connection2 connection, boolean withTitle) {
        this.context = context;
        this.connection = connection;
        this.withTitle = withTitle;
    }

    @Override
    public void deliver(String text) {
        // The title is built at delivery time, once the text is final, with withTitle passed to
        // the title builder.
        ContextUtils.shareText(this.context, ShareUtils.getShareTitle(this.context, this.connection, this.withTitle)
                , text);
    }
}
