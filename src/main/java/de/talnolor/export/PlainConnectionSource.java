/*
 * Produces the short share text for a connection and reports it as OK at once, on the calling
 * thread, with no network request. withLink is ignored, and the connection goes straight to the
 * text builder without a null check.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Connection2;
import de.talnolor.utils.ShareUtils;

class PlainConnectionSource implements ExportSource {

    private final Context context;
    private final Connection2 connection;

    public PlainConnectionSource(Context context, Connection2 connection) {
        this.context = context;
        this.connection = connection;
    }

    @Override
    public void export(ExportCallback callback, boolean withLink) {
        callback.onExported(TalnolorDataTypes.ExportResultCode.OK, ShareUtils.buildShortShareText(this.context, this.connection));
    }
}
