/*
 * Starts a location export by requesting a landing-page link; withLink is ignored, so every export
 * waits for the link callback.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.data.Location2;
import de.talnolor.net.InterAppLinkSender;

class LocationExportSource implements ExportSource {

    /**
     * Package-visible because LocationExportCallback reads them to build the text.
     */
    final Context context;
    final Location2 location;

    LocationExportSource(Context context, Location2 location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public void export(ExportCallback callback, boolean withLink) {
        InterAppLinkSender sender = new InterAppLinkSender(this.context);
        sender.shareLocation(this.location, new LocationExportCallback(this, callback));
    }

}
