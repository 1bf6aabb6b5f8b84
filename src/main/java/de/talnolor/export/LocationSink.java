/*
 * Delivers location text through the platform share, using a fixed resource string as title.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ContextUtils;

class LocationSink implements ExportSink {
    private final Context context;

    LocationSink(Context context) {
        this.context = context;
    }

    @Override
    public void deliver(String text) {
        ContextUtils.shareText(context, context.getString(R.string.haf_export_location_title), text);
    }
}
