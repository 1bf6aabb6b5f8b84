/*
 * Backs the screen for a single push subscription identified by channelId. update() reloads the
 * stored ConnectionOptions and rebuilds the shared messages list in place. It then fills the
 * header fields, maps the session id to a status text, sorts the list and refreshes the adapter.
 * If the subscription is gone, it calls callbacks.finish() instead. The button checks and click
 * handlers reload the options on every call. markAllMessagesRead sends the same broadcast action
 * that startListenForUpdates registers for.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.d.NotificationLoader;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.adapter.MessageListAdapter;
import de.talnolor.utils.PushNotificationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Die MessageList-Klasse stellt die Datenbasis für das Data-Binding der Liste von Push-Benachrichtigungen
 * einer Push-Verbindung dar. Sie verwaltet außerdem die zugehörige Liste an Nachrichten.
 */
public class MessageList extends BaseObservable {
    Context context;

    CustomListAdapter messageAdapter;
    List<Message> messages;
    MessageListView callbacks;

    private PushReceiver receiver;
    String channelId;
    private int imageResource;
    private String departure;
    private String arrival;
    private String subText;
    /**
     * A null value hides the status line through isStatusTextVisible.
     */
    private String statusText;

    public MessageList(Context context, String channelId, MessageListView callbacks) {
        this.context = context;
        this.channelId = channelId;
        this.callbacks = callbacks;
        messages = new ArrayList<>();
        messageAdapter = new MessageListAdapter(context, messages);
    }

    public void update() {
        // The status is reset first, so a missing subscription leaves no stale status behind.
        statusText = null;
        // The list is cleared in place rather than replaced, because the adapter holds this same
        // list instance.
        messages.clear();

        ConnectionOptions conRes = PushSubscriptions.loadSubscription(context, channelId);

        if (conRes == null) {
            // The list stays empty and the header fields keep their earlier values when the screen
            // is finished.
            callbacks.finish();
            return;
        }

        // Alle gespeicherten Abfahrtszeiten durchlaufen
        for (int ab = 0; ab < conRes.getTransferTime(); ab++) {
            TalnolorDateTime lastDate = conRes.getTimeAt(ab); // get stored Connection times
            boolean isNew = conRes.isFlagSet(ab);

            // Each message gets its own DetailsClickAction, holding the options loaded in this
            // pass.
            ItemAction action = new DetailsClickAction(this, conRes, channelId);
            Message message = new Message(context)
                    .setImageResource(conRes.getMinChangeMinutes() == 3
                            ? R.drawable.haf_ic_push_interval
                            : R.drawable.haf_ic_connection)
                    .setDate(lastDate)
                    .setMainText(conRes.formatDuration(context, ab))
                    .setUnread(isNew);
            message.setOnClickListener(action);

            messages.add(message);
        }

        // The header icon follows the same rule as the row icons: getMinChangeMinutes() of 3
        // selects the interval icon.
        imageResource = conRes.getMinChangeMinutes() == 3
                ? R.drawable.haf_ic_push_interval
                : R.drawable.haf_ic_connection;
        departure = conRes.getFilterParam();
        arrival = conRes.getFilterValue();
        subText = PushNotificationUtils.getPushDescription(context, conRes);

        // Sorting happens after all rows are added and before the adapter refresh, so the view
        // sees only the ordered list.
        applyStatusText(conRes.getSessionId());
        Collections.sort(messages);
        messageAdapter.refresh();
    }

    final void applyStatusText(@Nullable String sessionId) {
        // Only the five listed session ids produce a status text. For example, "EXPIRED" maps to
        // the expired string, while null or any other id clears the status. The three
        // notifications fire in every case.
        if (sessionId == null) {
            statusText = null;
        } else {
            switch (sessionId) {
                case "NOT_MATCHING":
                    statusText = context.getString(R.string.haf_push_not_matching);
                    break;
                case "DEACTIVATED_BY_USER":
                    statusText = context.getString(R.string.haf_push_deactivated_by_user);
                    break;
                case "EXPIRED":
                    statusText = context.getString(R.string.haf_push_expired);
                    break;
                case "INVALID":
                    statusText = context.getString(R.string.haf_push_invalid);
                    break;
                case "SNOOZED_TODAY":
                    statusText = context.getString(R.string.haf_push_snoozed_today);
                    break;
                default:
                    statusText = null;
            }
        }
        notifyPropertyChanged(91);
        notifyPropertyChanged(92);
        notifyPropertyChanged(30);
    }

    public String getHeaderContentDescription() {
        // The status part becomes an empty string when no status is shown, so the format arguments
        // are always complete.
        return context.getString(R.string.haf_descr_push_connection_alert, getDeparture(),
                getArrival(), getSubText(), isStatusTextVisible() ? getStatusText() : "");
    }

    public void markAllMessagesRead() {
        // After getOrCreateTimestamp runs for this channel, the UI update broadcast reaches every
        // registered receiver for that action, including the one GlobalMessageList registers.
        PushSubscriptions.getOrCreateTimestamp(context, channelId);

        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }

    public CustomListAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getDeparture() {
        return departure;
    }

    public String getArrival() {
        return arrival;
    }

    public String getSubText() {
        return subText;
    }

    public boolean getHasSubText() {
        // Returns false for both null and empty sub texts.
        return subText != null && subText.length() > 0;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isStatusTextVisible() {
        return statusText != null;
    }

    public boolean isAlternativesAvailable() {
        // True only when getMinChangeMinutes() is 2 and the config flag, which defaults to true,
        // allows it.
        ConnectionOptions conRes = PushSubscriptions.loadSubscription(context, channelId);
        return (conRes != null && conRes.getMinChangeMinutes() == 2
                && AppConfig2.getInstance3().getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true));
    }

    public boolean isDetailsAvailable() {
        // Values 2 and 3 qualify here, while alternatives accept only 2.
        ConnectionOptions conRes = PushSubscriptions.loadSubscription(context, channelId);
        return (conRes != null
                && (conRes.getMinChangeMinutes() == 2
                || conRes.getMinChangeMinutes() == 3)
                && AppConfig2.getInstance3().getBoolean("PUSH_MESSAGE_LIST_SHOW_DETAILS_BUTTON", true));
    }

    public void onDetailsClick() {
        // When the value is 3, a request is built from the stored options with departure set to
        // now and handed over directly. When it is 2, the connection is loaded through a
        // NotificationLoader behind a cancelable progress display. Any other value, or a missing
        // subscription, does nothing.
        ConnectionOptions conRes = PushSubscriptions.loadSubscription(context, channelId);
        if (conRes != null && conRes.getMinChangeMinutes() == 3) {
            ConnectionRequest req = conRes.getRequestOptions();
            req.setDate(conRes.withDeparture(new TalnolorDateTime()));
            callbacks.onConnectionLoaded(conRes, req);
        } else if (conRes != null && conRes.getMinChangeMinutes() == 2) {
            NotificationLoader loader = new NotificationLoader(context, conRes);

            callbacks.showProgress(context.getResources().getString(R.string.haf_push_load_connection),
                    new CancelMessageListListener(this, loader));
            loader.start(new MessageListLoadCallback(this));
        }
    }

    public void onAlternativesClick() {
        ConnectionOptions conRes = PushSubscriptions.loadSubscription(context, channelId);
        if (conRes != null) {
            // A null connection is passed, so only the request, with departure set to now, reaches
            // the callback.
            ConnectionRequest req = conRes.getRequestOptions();
            req.setDate(conRes.withDeparture(new TalnolorDateTime()));
            callbacks.onConnectionLoaded(null, req);
        }
    }

    public void startListenForUpdates() {
        if (receiver == null) {
            receiver = new PushReceiver(this);
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI"));
        }
    }

    public void stopListenForUpdates() {
        // Clearing the field lets startListenForUpdates register again later.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        receiver = null;
    }
}
