package de.talnolor.data.clientinfo;

import android.content.Context;

/**
 * Takes the client information of each server result and keeps it (see {@link ClientInfoManager}),
 * so that the app can tell the user when this version is no longer served.
 */
public final class ClientInfoHandler {

    private ClientInfoHandler() {
    }

    /** A null info (no result) keeps the information last received. */
    public static void handle(Context context, ClientInfo info) {
        if (info != null) {
            ClientInfoManager.store(context, info);
        }
    }
}
