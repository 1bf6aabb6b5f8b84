/*
 * Keeps track of the connection being navigated, stored with its request in the
 * ActiveConnectionCache singleton, and manages the alerts tied to it. setConnection replaces the
 * stored entry. When the connection differs from the active one, it first tears down the previous
 * connection's alerts and then subscribes the new one to push alerts and may add an automatic
 * reminder. saveConnection only swaps the stored connection. stopNavigation clears everything. The
 * alert clean-up reads the active connection from the cache, so it must run before the cache entry
 * is replaced or cleared.
 */
package de.talnolor.navigation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppConfig2;
import de.talnolor.cache.ActiveConnectionCache;
import de.talnolor.cache.CacheEntry;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.notification.d.PushItemsTask;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.notification.push.AlertType;
import de.talnolor.notification.push.PushSubscriptionFactory;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.utils.PushNotificationUtils;

public class ConnectionNavigationController {
    private Context context;
    private ActiveConnectionCache navigationState;

    public ConnectionNavigationController(Context context) {
        this.context = context;
        navigationState = ActiveConnectionCache.getInstance();
    }

    public void startNavigation(@NonNull Connection2 connection) {
        setConnection(connection, null);
    }

    public void setConnection(@NonNull Connection2 connection, @Nullable ConnectionRequest requestParams) {
        // The annotation is only a lint hint, so a null connection is rejected here at runtime as
        // well.
        if (connection == null) {
            throw new IllegalArgumentException("provided connection must not be null!");
        }

        Connection2 activeConnection = getConnection();
        // With no active connection, equals(null) is false by the equals contract, so the first
        // connection always counts as new.
        boolean connectionIsNew = !connection.equals(activeConnection);

        // Clean-up happens only when a different connection replaces an existing one. It has to
        // run before the save below because clearLastConnectionAlert looks up the subscription of
        // the connection still in the cache.
        if (activeConnection != null && connectionIsNew) {
            removeActiveConnectionAlerts();
            clearLastConnectionAlert();
        }

        // Saving the same connection again still overwrites the stored request, for example with
        // new request parameters.
        navigationState.save(new CacheEntry(null, connection, null, requestParams));

        // Subscribing and adding a reminder only for a changed connection keeps repeated calls
        // with the same connection from creating duplicate subscriptions or reminders.
        if (connectionIsNew) {
            scheduleChecksumReminder(connection, requestParams);
            showReminderNotification(connection, requestParams);
        }
    }

    private void showReminderNotification(Connection2 connection, ConnectionRequest requestParams) {
        if (!hasAutoReminder(connection)) {
            return;
        }
        ReminderSettings reminder = ReminderSettings.createActiveConnectionAlert(context, connection, requestParams);
        ReminderStorage.getInstance(context).addReminder(reminder, true, true, false);
    }

    /**
     * An automatic reminder needs three things: the config flag must be on (it defaults to false),
     * the connection must have no stored reminder yet, and the connection must not consist of a
     * single GisElement section.
     */
    private boolean hasAutoReminder(Connection2 connection) {
        return AppConfig.getInstance().getBoolean("NAVIGATION_WITH_AUTO_REMINDERS", false)
                && ReminderStorage.getInstance(context).findReminder(connection) == null
                && !(connection.getLegCount() == 1 && connection.getSection(0) instanceof GisElement);
    }

    /**
     * Replaces the navigated connection with an updated version of it (e.g. with new realtime
     * data), keeping the stored request. Unlike setConnection, reminders and subscriptions are
     * left as they are.
     */
    public void saveConnection(@NonNull Connection2 connection) {
        // getRequest runs before save, so the request stored with the previous entry carries over;
        // with no active entry it is null.
        navigationState.save(new CacheEntry(null, connection, null, getRequest()));
    }

    @Nullable
    public Connection2 getConnection() {
        CacheEntry activeConnectionData = navigationState.getActive();
        return activeConnectionData != null ? activeConnectionData.connection : null;
    }

    @Nullable
    public ConnectionRequest getRequest() {
        CacheEntry activeConnectionData = navigationState.getActive();
        return activeConnectionData != null ? activeConnectionData.requestParams : null;
    }

    public void stopNavigation() {
        // The subscription clean-up runs first because it needs the active connection, which
        // clearActive removes.
        clearLastConnectionAlert();
        navigationState.clearActive();
        removeActiveConnectionAlerts();
    }

    private void removeActiveConnectionAlerts() {
        ReminderStorage reminderManager = ReminderStorage.getInstance(context);
        for (ReminderSettings reminder : reminderManager.getReminders()) {
            // Only reminders of the active-connection alert type are removed; reminders of other
            // types stay in storage.
            if (reminder.getAlertType() == AlertType.ACTIVE_CONNECTION_ALERT) {
                reminderManager.removeReminder(reminder);
            }
        }
    }

    private void scheduleChecksumReminder(@NonNull Connection2 connection, @Nullable ConnectionRequest request) {
        if (!isNavigationAlertNeeded(connection, request)) {
            return;
        }

        String checksumAnyday = ConnectionChecksums.checksum(connection, TalnolorDataTypes.ConnectionChecksumType.ANYDAY);
        // The subscription is looked up by the ANYDAY checksum of the connection; if one already
        // exists, nothing is sent again.
        boolean subscribed = PushSubscriptions.isSubscribed(context, checksumAnyday);

        if (subscribed) {
            return;
        }

        ConnectionOptions options = PushSubscriptionFactory.createConnectionSubscription(context, connection, request, true);

        // A null result means the subscription could not be built from the connection and request,
        // so the user sees an error instead of a request being sent.
        if (options == null) {
            PushNotificationUtils.showMissingDataError(context, true);
            return;
        }

        options.setWalkAllowed(true);

        new PushItemsTask(context, HttpClientFactory.create(context)).start(options, new ChecksumSyncCallback(this));
    }

    /**
     * Returns false when push is disabled for the given flags, when there is no request, or when a
     * subscription already matches the connection. Otherwise it returns true only if at least one
     * section is not a GisElement.
     */
    public boolean isNavigationAlertNeeded(@NonNull Connection2 connection, @Nullable ConnectionRequest request) {
        if (!AppConfig2.getInstance().isPushEnabledForFlags(1))
            return false;

        if (request == null) {
            return false;
        }

        if (PushSubscriptions.findIdByChecksum(context, connection) != null) {
            return false;
        }

        boolean containsWalk = false;

        // Find out if it contains something that needs a reminder.
        for (int i = 0; i < connection.getLegCount(); i++) {
            // Once set, containsWalk stays true. For example, sections walk, train, walk become
            // true at index 1, a lone walk section stays false, and a connection with zero legs
            // returns false.
            if (containsWalk || !(connection.getSection(i) instanceof GisElement)) {
                containsWalk = true;
            }
        }
        return containsWalk;
    }

    /**
     * Asks the server to remove the active connection's subscription. This happens only if a
     * subscription id is found, its options load, and they are flagged as backward search; in
     * every other case the method returns without action.
     */
    private void clearLastConnectionAlert() {
        Connection2 connection = getConnection();
        if (connection == null) {
            return;
        }

        String checksumAnyday = PushSubscriptions.findIdByChecksum(context, connection);
        if (checksumAnyday == null) {
            return;
        }

        ConnectionOptions options = PushSubscriptions.loadSubscription(context, checksumAnyday);
        if (options == null) {
            return;
        }

        if (options.isSearchBackward()) {
            SyncTaskFactory.create(context, HttpClientFactory.create(context)).startRemove(checksumAnyday, new ReminderSyncCallback(this));
        }
    }
}
