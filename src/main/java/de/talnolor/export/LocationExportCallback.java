/*
 * Turns a landing-page URL for a location into share text: a description with the location's name,
 * then the link title and the URL.
 */
package de.talnolor.export;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.net.LandingPageCallback;

class LocationExportCallback implements LandingPageCallback {

    final LocationExportSource source;
    final ExportCallback callback;

    LocationExportCallback(LocationExportSource source, ExportCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String url) {
        // Text is built only here, so a location export yields text only when the link request
        // succeeds.
        String text = this.source.context.getString(R.string.haf_export_location_description, this.source.location.getName());
        text = text + "\n\n" +
                this.source.context.getString(R.string.haf_import_location_link_title) +
                "\n" +
                url;
        callback.onExported(TalnolorDataTypes.ExportResultCode.OK, text);
    }

    @Override
    public void onError(String reason) {
        // Failure passes the reason as text; ExportTaskCallback forwards only the code.
        callback.onExported(TalnolorDataTypes.ExportResultCode.ERROR_LOADING_URL, reason);
    }

}
