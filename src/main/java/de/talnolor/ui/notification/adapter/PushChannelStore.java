/*
 * Gathers the push data that the notification screens read and change: stored subscriptions,
 * reminders, the global pause flag and RSS channels. Most of this is delegated to
 * PushSubscriptions, ReminderStorage, PushChannelStorage and RssStore. reloadChannels sorts the
 * non-silent stored subscriptions into four lists by their getMinChangeMinutes value. The four
 * getters return those same lists, so they stay empty until reloadChannels runs and change on
 * every later reload. setPushPaused keeps three places in step: the local flag, the stored form
 * for the user id and each reminder.
 */
package de.talnolor.ui.notification.adapter;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssStore;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.notification.storage.ReminderStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushChannelStore {
    /**
     * Filled only by reloadChannels, with the subscriptions whose getMinChangeMinutes is 2.
     */
    private ArrayList<ConnectionOptions> alertChannels;
    /**
     * Filled only by reloadChannels, with the subscriptions whose value is 3.
     */
    private ArrayList<ConnectionOptions> routeChannels;
    /**
     * Filled only by reloadChannels, with the subscriptions whose value is 4.
     */
    private ArrayList<ConnectionOptions> infoChannels;
    /**
     * Filled only by reloadChannels, with the subscriptions whose value is 1.
     */
    private ArrayList<ConnectionOptions> generalChannels;
    private Context context;

    public PushChannelStore(Context context) {
        this.context = context;
        this.alertChannels = new ArrayList<>();
        this.routeChannels = new ArrayList<>();
        this.infoChannels = new ArrayList<>();
        this.generalChannels = new ArrayList<>();
    }

    public ConnectionOptions getChannel(String requestId) {
        return PushSubscriptions.loadSubscription(this.context, requestId);
    }

    public List<ReminderSettings> getSubscriptions() {
        return ReminderStorage.getInstance(this.context).getSubscriptions();
    }

    public void addSubscription(ReminderSettings subscription) {
        ReminderStorage.getInstance(this.context).addSubscription(subscription);
    }

    public void removeReminder(ReminderSettings reminder) {
        ReminderStorage.getInstance(this.context).remove(reminder);
    }

    public boolean isPushPaused() {
        return PushSubscriptions.isGloballyPaused(this.context);
    }

    public void setPushPaused(boolean isPushPaused) {
        // update local value for push paused
        PushSubscriptions.setGloballyPaused(this.context, isPushPaused);

        // update server side value for push enablement
        String userId = PushRegistrationHandler.getInstance().getUserId(this.context);
        // The form is looked up by user id. If none is stored, only the local flag and the
        // reminders change.
        FeedbackForm form = PushChannelStorage.getChannel(userId);
        if (form != null) {
            // Enabled is the inverse of paused, so pausing with true stores enabled as false.
            form.setEnabled(!isPushPaused);
            PushChannelStorage.putChannel(userId, form);
        }

        // update push enablement of reminders
        ReminderStorage reminderStorage = ReminderStorage.getInstance(this.context);
        List<ReminderSettings> reminders = reminderStorage.getReminders();

        // Every reminder returned by getReminders is passed to pauseReminder or resumeReminder,
        // depending on the new flag.
        for (ReminderSettings reminder : reminders) {
            if (isPushPaused) {
                reminderStorage.pauseReminder(reminder);
            } else {
                reminderStorage.resumeReminder(reminder);
            }
        }
    }

    /**
     * Sets the subscription's arrival to the timestamp PushSubscriptions returns for its request
     * id. The object is changed in place and is not saved here.
     */
    public void updateChannel(ConnectionOptions subscription) {
        TalnolorDateTime timestamp = PushSubscriptions.getOrCreateTimestamp(this.context, subscription.getRequestId());
        subscription.setArrival(timestamp);
    }

    /**
     * Clearing first keeps repeated reloads from adding the same subscription twice.
     */
    public void reloadChannels() {
        this.alertChannels.clear();
        this.routeChannels.clear();
        this.infoChannels.clear();
        this.generalChannels.clear();

        // Only non-silent ids are read, and an id whose subscription loads as null is skipped
        // below.
        List<String> requestIds = PushSubscriptions.getNonSilentIds(this.context);

        for (String requestId : requestIds) {
            ConnectionOptions subscription = this.getChannel(requestId);

            if (subscription != null) {

                // The value picks the list: 1 goes to general, 2 to alert, 3 to route and 4 to
                // info. Any other value, for example 0 or 5, leaves the subscription out of every
                // list.
                switch (subscription.getMinChangeMinutes()) {
                    case 1:
                        this.generalChannels.add(subscription);
                        break;

                    case 2:
                        this.alertChannels.add(subscription);
                        break;

                    case 3:
                        this.routeChannels.add(subscription);
                        break;

                    case 4:
                        this.infoChannels.add(subscription);
                        break;
                }
            }
        }
    }


    /**
     * Returns the internal list itself, not a copy, so callers see later reloads and any change
     * they make alters this store.
     */
    public List<ConnectionOptions> getAlertChannels() {
        return this.alertChannels;
    }

    public List<ConnectionOptions> getRouteChannels() {
        return this.routeChannels;
    }

    public List<ConnectionOptions> getInfoChannels() {
        return this.infoChannels;
    }

    public List<ConnectionOptions> getGeneralChannels() {
        return this.generalChannels;
    }

    /**
     * Builds a new RssStore on every call and, through the iterator, drops channels whose note is
     * null or has zero length.
     */
    public List<RssChannel> getRssChannels() {
        List<RssChannel> channels = new RssStore(this.context).getChannels();
        Iterator<RssChannel> iterator = channels.iterator();
        while (iterator.hasNext()) {
            RssChannel channel = iterator.next();
            if(TextUtils.isEmpty(channel.getNote())) {
                iterator.remove();
            }
        }
        return channels;
    }

    /**
     * Asks RssStore by push id, independent of the four channel lists above.
     */
    public boolean isChannelSubscribed(String channelId) {
        return RssStore.hasChannelWithPushId(this.context, channelId);
    }
}
