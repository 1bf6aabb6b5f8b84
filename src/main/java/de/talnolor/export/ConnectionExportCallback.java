/*
 * Receives the landing-page URL for a connection export and completes the export text with it.
 */
package de.talnolor.export;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.net.LandingPageCallback;

class ConnectionExportCallback implements LandingPageCallback {

    final ConnectionExportSource source;
    final ExportCallback callback;

    ConnectionExportCallback(ConnectionExportSource source, ExportCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url) {
        // Appends the link title and URL below the message the source built before the request,
        // storing the result back in the source's text field.
        source.text = source.text + "\n\n" +
                source.context.getString(R.string.haf_import_connection_link_title) +
                "\n" +
                url;
        callback.onExported(TalnolorDataTypes.ExportResultCode.OK, source.text);
    }

    @Override
    public void onError(String reason) {
        // On failure the reason, not the message, travels as text; since the code is not OK,
        // ExportTaskCallback passes nothing to the sink.
        callback.onExported(TalnolorDataTypes.ExportResultCode.ERROR_LOADING_URL, reason);
    }

}
