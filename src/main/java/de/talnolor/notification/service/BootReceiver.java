package de.talnolor.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.app.AppConfig2;
import de.talnolor.navigation.ConnectionNavigationController;
import de.talnolor.navigation.NavigationService;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.ui.notification.adapter.PushChannelStore;

/**
 * Broadcast receiver that is called whenever the phone is booted.
 */
public class BootReceiver extends BroadcastReceiver {

    /**
     * Removes all reminders if reminders are enabled and push is disabled.
     * Removes the alert of the navigated connection and restarts the navigation service.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other action is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            removeAllNotifications(context);
            restoreConnectionNotification(context);
        }
    }

    private void removeAllNotifications(Context context) {
        // Does nothing unless details reminders are enabled in the config.
        if (!AppConfig2.getInstance3().isDetailsRemindersEnabled()) {
            return;
        }
        ReminderStorage storage = ReminderStorage.getInstance(context);
        PushChannelStore store = new PushChannelStore(context);
        // Stored reminders are dropped at boot unless push is globally paused. While it is paused
        // they are kept.
        if (!store.isPushPaused()) {
            for (ReminderSettings settings : storage.getReminders()) {
                storage.remove(settings);
            }
        }
    }

    private void restoreConnectionNotification(Context context) {
        if (!AppConfig2.getInstance3().isNavigationBackground()) {
            return;
        }
        ReminderStorage storage = ReminderStorage.getInstance(context);
        ConnectionNavigationController connectionNavigationController = new ConnectionNavigationController(context);
        // The navigated connection's alert, if any, is removed before navigation restarts. A
        // missing alert is fine.
        ReminderSettings settings = storage.findForConnection(connectionNavigationController.getConnection());
        if (settings != null) {
            storage.remove(settings);
        }
        // The application context is passed because the receiver's context is valid only during
        // onReceive.
        NavigationService.startIfActive(context.getApplicationContext());
    }

}
