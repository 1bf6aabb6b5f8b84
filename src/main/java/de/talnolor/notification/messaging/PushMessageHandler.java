/*
 * Turns an incoming push map into a sync, then into a notification or a UI broadcast. onMessage
 * builds a PushMessage and then does one of two things, depending on config: it checks that the
 * type is enabled and runs a sync, or it checks for a matching local subscription and syncs only
 * that id. The sync callbacks call back into notifyUi, which reports onSuccess. Paths that start
 * no sync report onError.
 */
package de.talnolor.notification.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.rss.RssStore;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.notification.d.SyncTaskFactory;

import java.util.Map;

public final class PushMessageHandler {

    private Context context;
    private PushMessageProcessingListener listener;

    public PushMessageHandler(@NonNull Context context, @NonNull PushMessageProcessingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @WorkerThread
    public void onMessage(@NonNull Map<String, String> data) {
        String logText = "Message received: " + data;
        // Catches a payload that fails to parse in the PushMessage constructor and any exception
        // thrown while starting the handling, and reports each as onError.
        try {
            PushMessage message = PushMessage.create(context, data);
            if (MainConfig.getInstance().isPushChannelManagementEnabled()) {
                handleMessage(message);
            } else {
                routeSubscription(message);
            }
        } catch (Exception ex) {
            ex.getMessage();
            listener.onError();
        }
    }

    private void handleMessage(PushMessage message) {
        if (isTypeSupported(message.getType())) {
            // refresh updated channel
            refreshSubscription(message);
        } else {
            String logText = String.format("Subscription type %s not supported. Subscription id: %s", message.getType(), message.getSubscriptionId());
            listener.onError();
        }
    }

    /**
     * Each type is gated by one bit of the push flags (0→1, 3→2, 5→4, 4→8, 1→16). Type 2 has its
     * own line-push switch instead, and unknown types are unsupported.
     */
    private boolean isTypeSupported(int type) {
        MainConfig mainConfig = MainConfig.getInstance();
        switch (type) {
            case 0:
                return mainConfig.isPushEnabledForFlags(1);

            case 1:
                return mainConfig.isPushEnabledForFlags(16);

            case 2:
                return mainConfig.isLinePushEnabled();

            case 3:
                return mainConfig.isPushEnabledForFlags(2);

            case 4:
                return mainConfig.isPushEnabledForFlags(8);

            case 5:
                return mainConfig.isPushEnabledForFlags(4);

            default:
                return false;
        }
    }

    private void refreshSubscription(PushMessage message) {
        UiUpdateListener callback = new UiUpdateListener(this, message);
        // Unlike updateSubscription, this sync is not limited to the message's id.
        // UiUpdateListener calls notifyUi whether the sync finishes or fails.
        SyncTaskFactory.create(context, HttpClientFactory.create(context)).startSync(callback, true);
    }

    /**
     * The message must match a local subscription. When HCI push is off, an unknown id is also
     * removed from the server, but this message is still reported as an error and shows nothing.
     */
    private void routeSubscription(PushMessage message) {
        if (hasSubscription(message)) {
            updateSubscription(message);
        } else {
            if (MainConfig.getInstance().isPushEnableHci()) {
                String logText = "No subscription for ID: " + message.getSubscriptionId();
                listener.onError();
            } else {
                // Runs before the error report; this path still ends in onError.
                registerSubscription(message);
                String logText = "No subscription for ID: " + message.getSubscriptionId();
                listener.onError();
            }
        }
    }

    private boolean hasSubscription(PushMessage message) {
        // Types 0, 3, 4 and 5 are checked against stored push subscriptions and type 1 against RSS
        // channels by push id. Type 2 always counts as present, so line messages always go on to a
        // sync.
        switch (message.getType()) {
            case 0:
            case 3:
            case 4:
            case 5:
                return PushSubscriptions.isSubscribed(context, message.getSubscriptionId());

            case 1:
                return RssStore.hasChannelWithPushId(context, message.getSubscriptionId());

            case 2:
                return true;

            default:
                return false;
        }
    }

    private void updateSubscription(PushMessage message) {
        SidUiUpdateListener callback = new SidUiUpdateListener(this, message);
        // Syncs only this subscription id; SidUiUpdateListener adds the sid to the UI intent it
        // hands to notifyUi.
        SyncTaskFactory.create(context, HttpClientFactory.create(context)).startSyncFor(message.getSubscriptionId(), callback);
    }

    private void registerSubscription(PushMessage message) {
        // routeSubscription never sends type 2 here, because hasSubscription returns true for it;
        // this case returns without a server call.
        switch (message.getType()) {
            case 0:
            case 3:
            case 4:
            case 5:
                registerSubscriptionWithType(message);
                break;

            case 1:
                registerSubscriptionById(message.getSubscriptionId());
                break;

            case 2:
                return;
        }
    }

    private void registerSubscriptionWithType(PushMessage message) {
        try {
            // Asks the server to unsubscribe this user from the id, with the type translated by
            // toRegistrationType. Any exception is dropped, so the caller cannot tell whether the
            // call worked.
            PushApi.unsubscribe(
                    context,
                    HttpClientFactory.create(context),
                    PushRegistrationHandler.getInstance().getUserId(context),
                    message.getSubscriptionId(),
                    toRegistrationType(message.getType()));
        } catch (Exception e) {
            // No failure handling here!
        }
    }

    private int toRegistrationType(int messageType) {
        // Server type codes differ from push types: 5 becomes 1 and 0 becomes 2, while 3 and 4
        // stay the same. The -1 default is not reached from registerSubscriptionWithType, which
        // passes only 0, 3, 4 or 5.
        switch (messageType) {
            case 0:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 1;
            default:
                return -1;
        }
    }

    private void registerSubscriptionById(String sid) {
        try {
            // RSS subscriptions are removed by feed id, without a type; exceptions are dropped
            // here as well.
            PushApi.removeRssFeed(
                    context,
                    HttpClientFactory.create(context),
                    PushRegistrationHandler.getInstance().getUserId(context),
                    sid);
        } catch (Exception e) {
            // No failure handling here!
        }
    }

    void notifyUi(PushMessage message, Intent intent) {
        // Marking runs before both branches, so the channel is unread even when no notification is
        // shown.
        if (message.getType() == 1) {
            RssStore.markChannelUnread(context, message.getSubscriptionId());
        }

        // Silent subscriptions get an UPDATE_DATA broadcast instead of a notification, and the
        // callback's intent is not sent. Both branches report onSuccess.
        if (hasStoredNotification(message)) {
            sendUpdateBroadcast(message);
        } else {
            showNotification(message);
            broadcastIntent(intent);
        }
        listener.onSuccess();
    }

    private boolean hasStoredNotification(PushMessage message) {
        return PushSubscriptions.isSilent(context, message.getSubscriptionId());
    }

    private void sendUpdateBroadcast(PushMessage message) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent updateIntent = new Intent("de.talnolor.notification.NotificationAction.UPDATE_DATA");
        updateIntent.putExtra("sid", message.getSubscriptionId());
        manager.sendBroadcast(updateIntent);
    }

    private void showNotification(PushMessage message) {
        NotificationCompat.Builder notificationBuilder = buildNotification(message);
        notificationBuilder = addContentIntent(notificationBuilder, message);
        // Only type 3 gets the pause-for-today action.
        if (message.getType() == 3) {
            notificationBuilder = addPauseAction(notificationBuilder, message);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The subscription id doubles as the notification id, so a later message for the same id
        // replaces the notification on screen.
        notificationManager.notify(message.getIdNumber(), notificationBuilder.build());
    }

    private NotificationCompat.Builder buildNotification(PushMessage message) {
        // The text goes to the collapsed line and to BigTextStyle, so long text shows in full when
        // the notification is expanded.
        return new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel")
                .setDefaults(message.getNotificationDefaults())
                .setContentTitle(context.getString(R.string.haf_app_name))
                .setContentText(message.getText())
                .setSmallIcon(de.talnolor.android.sbahnberlin.R.drawable.haf_push_info_icon)
                .setCategory(Notification.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getText()));
    }

    private NotificationCompat.Builder addContentIntent(NotificationCompat.Builder notificationBuilder, PushMessage message) {
        // With the id as request code and FLAG_UPDATE_CURRENT, an existing pending intent with the
        // same id and action takes this message's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                message.getIdNumber(),
                createActivityIntent(message),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // One pending intent serves both the tap on the notification and the show button.
        return notificationBuilder
                .setContentIntent(contentIntent)
                .addAction(0, context.getString(R.string.haf_push_notification_show), contentIntent);
    }

    @NonNull
    private Intent createActivityIntent(PushMessage message) {
        Intent intent = new Intent();
        // Opens the app's main activity by class name; the message's action picks the screen and
        // can be null for types without one.
        intent.setClassName(context, "de.talnolor.main.TalnolorApp");
        intent.setAction(message.getAction());
        intent.putExtra("sid", message.getSubscriptionId());
        return intent;
    }

    private NotificationCompat.Builder addPauseAction(NotificationCompat.Builder notificationBuilder, PushMessage message) {
        // Uses getService with the same request code; a service pending intent is kept apart from
        // the activity one with that code.
        PendingIntent pauseIntent = PendingIntent.getService(
                context,
                message.getIdNumber(),
                createPauseIntent(message),
                PendingIntent.FLAG_UPDATE_CURRENT);
        return notificationBuilder
                .addAction(0, context.getString(R.string.haf_push_notification_pause_today), pauseIntent);
    }

    @NonNull
    private Intent createPauseIntent(PushMessage message) {
        Intent intent = new Intent();
        intent.setClassName(context, "de.talnolor.notification.service.PushNotificationService");
        intent.setAction("de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY");
        intent.putExtra("sid", message.getSubscriptionId());
        return intent;
    }

    private void broadcastIntent(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
