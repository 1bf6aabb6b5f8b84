package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class MessageDialog extends OptionsSummary {

    public MessageDialog(Context context, ConnectionRequest request) {
        super(context, request);
    }

    /**
     * The summary describes only the anti-via stops (stations to avoid), and is empty if there are none.
     */
    @NonNull
    @Override
    protected String buildDescription() {
        StringBuilder description = new StringBuilder();

        appendAntiVias(description);

        return description.toString();
    }
}
