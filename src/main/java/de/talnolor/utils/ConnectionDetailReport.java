package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class ConnectionDetailReport extends OptionsSummary {

    public ConnectionDetailReport(Context context, ConnectionRequest request) {
        super(context, request);
    }

    /**
     * The summary describes only the car options; other request options are not included.
     */
    @NonNull
    @Override
    protected String buildDescription() {
        StringBuilder description = new StringBuilder();

        appendCarOptions(description);

        return description.toString();
    }
}
