/*
 * Builds the summary text for a connection request by overriding buildDescription, which here
 * holds only the walking-speed part added through the inherited appendWalkSpeed.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;

public class ConnectionTextBuilder2 extends OptionsSummary {

    public ConnectionTextBuilder2(Context context, ConnectionRequest request) {
        super(context, request);
    }

    @NonNull
    @Override
    protected String buildDescription() {
        StringBuilder description = new StringBuilder();

        appendWalkSpeed(description);

        return description.toString();
    }
}
