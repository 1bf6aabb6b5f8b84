/*
 * Broadcast receiver that calls page.updateDetails for every broadcast it receives, without
 * reading the intent. Which broadcasts arrive depends on where it is registered.
 */
package de.talnolor.ui.planner.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the page's UI when a broadcast is received.
 */
class ConnectionRefreshReceiver extends BroadcastReceiver {

    final ConnectionPage page;

    ConnectionRefreshReceiver(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        page.updateDetails();
    }
}
