package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;

import de.talnolor.android.sbahnberlin.R;

/**
 * Builds links into the app (scheme haf_interapp_intent_filter_scheme) that the inter-app URI
 * parser reads.
 */
public final class AppLinkUtils {

    private AppLinkUtils() {
    }

    /**
     * A link that opens the connection of the given reconstruction key:
     * SCHEME://import?mode=conrec&amp;vh=KEY.
     */
    public static Uri createConnectionRecordUri(Context context, String reconstructionKey) {
        return new Uri.Builder()
                .scheme(context.getString(R.string.haf_interapp_intent_filter_scheme))
                .authority("import")
                .appendQueryParameter("mode", "conrec")
                .appendQueryParameter("vh", reconstructionKey)
                .build();
    }
}
