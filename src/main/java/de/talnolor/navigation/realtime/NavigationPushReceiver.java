/*
 * Refreshes the active route when an update-data broadcast arrives. register must run before
 * broadcasts are delivered and unregister when done. A broadcast is acted on only if its sid extra
 * equals this receiver's sid. Then a request is built from the navigation manager's current
 * request and run on a new thread via ConnectionRefreshTask. RefreshCallback takes the result and
 * posts a ConnectionUpdateTask to the main thread, which merges and installs the new route.
 */
package de.talnolor.navigation.realtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import de.talnolor.data.Connection2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.RouteInfoContainer;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.utils.ContextUtils;

/**
 * A Receiver for push notifications when new realtime data is available.
 */
public class NavigationPushReceiver extends BroadcastReceiver {

    private Context context;
    private String sid;
    /**
     * Package-visible so the task and callback classes can read and set the route.
     */
    BaseNavigationManager navigationService;

    public NavigationPushReceiver(@NonNull Context context, @NonNull BaseNavigationManager navigationService, String sid) {
        this.context = context;
        this.navigationService = navigationService;
        this.sid = sid;
    }

    public void register() {
        ContextUtils.isDebugBuild();
        context.registerReceiver(this, new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_DATA"));
    }

    public void unregister() {
        ContextUtils.isDebugBuild();
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or different sid extra fails this check, so the intent is logged and dropped.
        if (!sid.equals(intent.getStringExtra("sid"))) {
            logInvalidSid(intent);
            return;
        }
        try {
            refreshConnection();
        } catch (RefreshException e) {
            logRefreshFailure();
        }
    }

    private void logInvalidSid(Intent intent) {
        if (ContextUtils.isDebugBuild()) {
            Log.e("NavigationPushReceiver", "NavigationPushReceiver ignored intent with invalid sid: " + intent.getStringExtra("sid"));
        }
    }

    /**
     * Throws when no route with text is active, or when no request can be built from the current
     * request.
     */
    private void refreshConnection() throws RefreshException {
        if (!hasActiveConnection()) {
            throw new RefreshException();
        }
        ConnectionTask connectionTask = ConnectionRequestFactory.createRequest(context, navigationService.getRequest());
        if (connectionTask == null) {
            throw new RefreshException();
        }
        connectionTask.addListener(new RefreshCallback(this));
        // The request runs off the calling thread, and onReceive returns at once; the result comes
        // through the listener added above.
        new Thread(new ConnectionRefreshTask(this, connectionTask)).start();
    }

    private void logRefreshFailure() {
        if (ContextUtils.isDebugBuild()) {
            Log.e("NavigationPushReceiver", "NavigationPushReceiver cannot update connection");
        }
    }

    private boolean hasActiveConnection() {
        // A route counts as active only if it exists and has non-empty route text.
        return navigationService.getRoute() != null && !TextUtils.isEmpty(navigationService.getRoute().getRouteText());
    }

    void postConnectionUpdate(@NonNull Connection2 connection) {
        // Moves the update from the request thread to the main thread.
        ContextUtils.runOnMainThread(new ConnectionUpdateTask(this, connection));
    }

    final void mergeRealtimeData(Connection2 updateConnection) {
        if (shouldMergeRealtime()) {
            Connection2 currentConnection = navigationService.getRoute();
            // Bounded by the update's leg count and reads the current route with the same index.
            // This relies on both routes listing their sections in the same order, with at least
            // as many in the current one.
            for (int i = 0; i < updateConnection.getLegCount(); i++) {
                JourneySection oldPart = currentConnection.getSection(i);
                JourneySection newPart = updateConnection.getSection(i);
                newPart.setRouteSet(oldPart.getRouteSet());
                if (oldPart instanceof RouteInfoContainer) {
                    ((RouteInfoContainer) newPart).setRoutes(((RouteInfoContainer) oldPart).getRoutes());
                }
            }
        }
    }

    private boolean shouldMergeRealtime() {
        return false;
    }

}
