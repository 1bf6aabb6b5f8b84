/*
 * Builds the share message for a connection and either reports it at once or first requests a
 * landing-page link, whose callback finishes the text. The text field is shared with
 * ConnectionExportCallback, which appends the URL to it. Two flags are involved: the stored one
 * goes to the message builder and link sender, while the export argument alone decides whether a
 * link is requested.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Connection2;
import de.talnolor.net.InterAppLinkSender;
import de.talnolor.utils.ShareUtils;

class ConnectionExportSource implements ExportSource {

    final Context context;
    private final Connection2 connection;
    /**
     * Passed to the message builder and link sender; whether a link is requested is decided by the
     * export argument instead.
     */
    private final boolean withLink;
    private final String linkTarget;
    String text;

    public ConnectionExportSource(Context context, Connection2 connection, boolean withLink, String linkTarget) {
        this.context = context;
        this.connection = connection;
        this.withLink = withLink;
        this.linkTarget = linkTarget;
    }

    @Override
    public void export(ExportCallback callback, boolean withLink) {
        // A null connection has no message: it is reported as ERROR before any use, as the calendar
        // export does (ShareUtils.exportToCalendar).
        if (this.connection == null) {
            callback.onExported(TalnolorDataTypes.ExportResultCode.ERROR, null);
            return;
        }
        // The message is built before any link request because ConnectionExportCallback appends
        // the URL to this field.
        text = ShareUtils.buildShareMessage(this.context, this.connection, this.withLink, this.linkTarget);
        // Reads the method argument, not the field of the same name.
        if (!withLink) {
            callback.onExported(TalnolorDataTypes.ExportResultCode.OK, text);
        } else {
            InterAppLinkSender sender = new InterAppLinkSender(this.context);
            sender.shareConnection(this.connection, this.withLink, new ConnectionExportCallback(this, callback));
        }
    }
}
