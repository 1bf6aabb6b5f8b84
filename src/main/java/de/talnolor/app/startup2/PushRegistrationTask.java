/*
 * Normal-phase startup step that does its push notification upkeep after the sequence has already
 * moved on. When push is enabled, it re-registers with the push server if needed, syncs stored
 * push subscriptions, removes expired reminders and attaches a PushUpdateListener to the activity
 * lifecycle. The activity is fetched again before each step, so a step is skipped when the
 * activity is no longer available.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.ui.notification.viewmodel.PushUpdateListener;

public class PushRegistrationTask extends StartupTask {
    /**
     * Read from config when the task is created, not when it runs.
     */
    private final boolean forceUpdate = AppConfig2.getInstance3().getBoolean("PUSH_FORCE_REGISTRATION_UPDATE_ON_START", false);
    private final boolean registerOnStart;

    public PushRegistrationTask(@Nullable TaskListener listener, boolean registerOnStart) {
        super(StartupPhase.NORMAL, listener);

        this.registerOnStart = registerOnStart;
    }

    @Override
    public void run() {
        // Continues the sequence first, so none of the push work below delays the next task.
        execute();

        // Passes Integer.MAX_VALUE as the flag mask; when this reports push as disabled, no push
        // work is done.
        if (!AppConfig2.getInstance3().isPushEnabledForFlags(Integer.MAX_VALUE)) {
            return;
        }

        AppCompatActivity activity = getActivity();
        if (activity != null && needsRegistration(activity)) {
            PushRegistrationHandler.getInstance().syncRegistration(activity, false);
        }

        /* sync push subscriptions */
        activity = getActivity();
        if (activity != null && AppConfig2.getInstance3().isPushUpdateSubscriptionsOnStart()) {
            syncNotifications(activity);
        }

        /* clean reminders */
        activity = getActivity();
        if (activity != null) {
            removeExpiredReminders(activity);
        }

        if (activity != null) {
            activity.getLifecycle().addObserver(new PushUpdateListener(activity.getApplicationContext()));
        }
    }


    private boolean needsRegistration(@NonNull Activity activity) {
        // Registration is needed in any of these cases: the device is not registered on the
        // server, a registration on start was requested, the config forces an update, or the
        // stored channel language differs from the app's. The checks stop at the first one that is
        // true.
        return !PushRegistrationHandler.getInstance().isRegisteredOnServer(activity) ||
               registerOnStart ||
               forceUpdate ||
               isLanguageChanged();
    }

    public void syncNotifications(@NonNull Activity activity) {
        Context applicationContext = activity.getApplicationContext();

        // A sync starts only when at least one subscription id is stored; NotificationSyncListener
        // handles its completion.
        if (!PushSubscriptions.getIds(applicationContext).isEmpty()) {
            SyncTaskFactory.create(
                    applicationContext,
                    HttpClientFactory.create(applicationContext)
            ).startSync(new NotificationSyncListener(this), false);
        }
    }

    private boolean isLanguageChanged() {
        Activity activity = getActivity();
        if (activity == null)
            return false;

        FeedbackForm channelMeta =
                PushChannelStorage.getChannel(
                        PushRegistrationHandler.getInstance().getUserId(activity)
                );

        // A missing channel or reference counts as unchanged, so it never triggers re-registration
        // by itself.
        return channelMeta != null
                && channelMeta.getReference() != null
                && !channelMeta.getReference().equals(activity.getString(R.string.haf_config_language_key2));
    }

    private void removeExpiredReminders(@NonNull Activity activity) {
        if (!AppConfig2.getInstance3().isExpiredReminderCleanupEnabled()) return;

        for (ReminderSettings settings : ReminderStorage.getInstance(activity.getApplicationContext()).getReminders()) {
            int reminderDate = settings.getConnection().getStart().getDaysSince1980();
            int reminderTime = settings.getConnection().getDeparture().getDepartureTime();

            // With the default of 120 minutes, a reminder is dropped once the current time is more
            // than 120 * 60 * 1000 = 7,200,000 ms past its connection's start date and departure
            // time.
            int maxRemovalTime = AppConfig2.getInstance3().getInt("REMINDER_REMOVE_MAX_TIME", 120);
            if (new TalnolorDateTime().getMillis() - TalnolorDateTime.fromDateTimeInt(reminderDate, reminderTime).getMillis() > maxRemovalTime * 1000 * 60) {
                ReminderStorage.getInstance(activity.getApplicationContext()).remove(settings);
            }
        }
    }
}
