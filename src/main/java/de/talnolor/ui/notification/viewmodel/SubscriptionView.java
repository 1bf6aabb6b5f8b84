/*
 * Screen operations called by the subscription view model and its callbacks: navigation, dialogs,
 * progress and deletions.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.notification.push.ReminderSettings;

public interface SubscriptionView {
    void openAddSubscription();

    void openAddRss();

    void openRssChannel(RssChannel channel);

    void openRequest(String id);

    void showError(String message);

    void hideProgress();

    /**
     * The listener is told when the user cancels; ReminderCallbacks and SubscriptionList pass a
     * LoadCancelListener here.
     */
    void showProgress(String message, DialogInterface.OnCancelListener cancelListener);

    /**
     * Used by the pause and unsubscribe syncs, whose callbacks also act as the cancel listener.
     */
    void showSyncProgress(DialogInterface.OnCancelListener cancelListener);

    /**
     * connection may be null, as when called from openJourney; request carries the departure date
     * to search from.
     */
    void openConnection(ConnectionOptions connection, ConnectionRequest request);

    void openConnection(ConnectionOptions connection);

    void showLoadedConnection(Connection2 connection, ConnectionSet2 results, ConnectionTask task);

    void deleteSubscription(ConnectionOptions connection);

    void confirmDeleteSubscription(String message, ConnectionOptions connection);

    void deleteTripAlarm(ConnectionOptions connection);

    void deleteIntervalSubscription(ConnectionOptions connection);

    void deleteCommuterAlarm(ConnectionOptions connection);

    void openReminderSettings(ReminderSettings reminder);

    /**
     * SubscriptionRefreshTask calls this with false from its background thread.
     */
    void setRefreshing(boolean value);

    void showReminderDeleteDialog(String string, ReminderSettings reminder);

    void showRssDeleteDialog(String text, RssChannel channel);
}
