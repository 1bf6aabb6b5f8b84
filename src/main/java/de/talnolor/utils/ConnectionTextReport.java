package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class ConnectionTextReport extends OptionsSummary {

    public ConnectionTextReport(Context context, ConnectionRequest request) {
        super(context, request);
    }

    /**
     * The summary describes only the bike options; other request options are not included.
     */
    @NonNull
    @Override
    protected String buildDescription() {
        StringBuilder description = new StringBuilder();

        appendBikeOptions(description);

        return description.toString();
    }
}
