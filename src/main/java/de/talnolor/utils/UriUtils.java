package de.talnolor.utils;

import android.net.Uri;

/**
 * Reads parts of links into the app.
 */
public final class UriUtils {

    private static final String REQUEST_PARAMETER = "vh=";

    private UriUtils() {
    }

    /**
     * The still URL-encoded request that a connection link carries: the value of its "vh"
     * parameter, or without one its whole query; null when the link has no query.
     */
    public static String getEncodedRequest(Uri uri) {
        String query = uri.getEncodedQuery();
        if (query == null) {
            return null;
        }
        for (String part : query.split("&")) {
            if (part.startsWith(REQUEST_PARAMETER)) {
                return part.substring(REQUEST_PARAMETER.length());
            }
        }
        return query;
    }
}
