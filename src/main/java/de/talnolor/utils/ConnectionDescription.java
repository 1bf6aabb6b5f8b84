/*
 * The description consists only of what the inherited appendOptions writes into a fresh
 * StringBuilder, so its text and order come entirely from OptionsSummary.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class ConnectionDescription extends OptionsSummary {

    public ConnectionDescription(Context context, ConnectionRequest req) {
        super(context, req);
    }

    @Override
    @NonNull
    protected String buildDescription() {
        StringBuilder descr = new StringBuilder();
        appendOptions(descr);
        return descr.toString();
    }

}
