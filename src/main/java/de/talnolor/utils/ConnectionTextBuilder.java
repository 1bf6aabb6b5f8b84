/*
 * Builds the description text for a connection request with only the via entries, by overriding
 * the superclass description hook and filling it through appendVias.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class ConnectionTextBuilder extends OptionsSummary {
    public ConnectionTextBuilder(Context context, ConnectionRequest request) {
        super(context, request);
    }

    @Override
    @NonNull
    protected String buildDescription() {
        final StringBuilder description = new StringBuilder();
        appendVias(description);
        return description.toString();
    }
}
