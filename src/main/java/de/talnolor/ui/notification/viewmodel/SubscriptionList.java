/*
 * View model for the push center screen, exposed to data binding. It holds six subscription groups
 * filled from a PushChannelStore and reports which of them the app config lets the view show.
 * Refreshes run on a background thread guarded by the updating flag. Between startListenForUpdates
 * and stopListenForUpdates, local broadcasts trigger full or per-item refreshes. User actions
 * arrive through the group callbacks, which call back into this class or its view. Remote work
 * such as pausing or unsubscribing runs through sync tasks, whose callbacks report progress and
 * errors on the view.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.CompoundButton;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.d.NotificationLoader;
import de.talnolor.notification.d.PushRegisterTask;
import de.talnolor.notification.d.SyncTaskFactory;
import de.talnolor.ui.notification.adapter.PushChannelStore;

public class SubscriptionList extends BaseObservable {

    Context context;
    SubscriptionView view;
    PushChannelStore store;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private SubscriptionUpdateReceiver receiver;
    /**
     * Set by update and cleared by SubscriptionRefreshTask when its run ends; while it is true,
     * further update calls return at once.
     */
    boolean updating;
    /**
     * Filled from store.getAlertChannels; TripAlarmCallbacks handles its events.
     */
    SubscriptionGroup<ConnectionOptions> singlePushGroup;
    /**
     * Filled from store.getRouteChannels; CommuterAlarmCallbacks handles its events.
     */
    SubscriptionGroup<ConnectionOptions> intervalPushGroup;
    /**
     * Filled from store.getInfoChannels; IntervalPushCallbacks handles its events.
     */
    SubscriptionGroup<ConnectionOptions> regionPushGroup;
    /**
     * Filled from store.getGeneralChannels; SingleSubscriptionCallbacks handles its events.
     */
    SubscriptionGroup<ConnectionOptions> journeyPushGroup;
    /**
     * Filled from store.getSubscriptions by refreshReminders and deleteReminder.
     */
    private SubscriptionGroup<ReminderSettings> reminderGroup;
    /**
     * Filled from store.getRssChannels; RssRefreshTask also updates its items from its own thread.
     */
    SubscriptionGroup<RssChannel> rssPushGroup;

    public SubscriptionList(Context context, SubscriptionView view, SwipeRefreshLayout.OnRefreshListener listener) {
        this.context = context;
        this.view = view;
        refreshListener = listener;
        store = new PushChannelStore(context);

        // The four connection groups share SingleGroupAdapter and differ only in their callbacks.
        singlePushGroup = new SubscriptionGroup<>(context, new SingleGroupAdapter(this), new TripAlarmCallbacks(this));
        intervalPushGroup = new SubscriptionGroup<>(context, new SingleGroupAdapter(this), new CommuterAlarmCallbacks(this));
        regionPushGroup = new SubscriptionGroup<>(context, new SingleGroupAdapter(this), new IntervalPushCallbacks(this));
        journeyPushGroup = new SubscriptionGroup<>(context, new SingleGroupAdapter(this), new SingleSubscriptionCallbacks(this));
        reminderGroup = new SubscriptionGroup<>(context, new ReminderGroupAdapter(this), new ReminderCallbacks(this));
        rssPushGroup = new SubscriptionGroup<>(context, new RssGroupAdapter(this), new RssCallbacks(this));
    }

    public SubscriptionGroup getSinglePushGroup() {
        return singlePushGroup;
    }

    public SubscriptionGroup getIntervalPushGroup() {
        return intervalPushGroup;
    }

    public SubscriptionGroup getRegionPushGroup() {
        return regionPushGroup;
    }

    public SubscriptionGroup getJourneyPushGroup() {
        return journeyPushGroup;
    }

    public SubscriptionGroup getReminderGroup() {
        return reminderGroup;
    }

    public SubscriptionGroup getRssPushGroup() {
        return rssPushGroup;
    }

    /**
     * A single color, the app accent, for the refresh spinner.
     */
    public int[] getColorSchemeResources() {
        return new int[]{R.color.haf_accent};
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public boolean isSwipeRefreshEnabled() {
        AppConfig2 config = AppConfig.getInstance();
        // Passes Integer.MAX_VALUE as the flag value, unlike the single-bit values used by the
        // group checks, and also requires pull-to-refresh.
        return config.isPushEnabledForFlags(Integer.MAX_VALUE) && config.isPullToRefreshEnabled();
    }

    /**
     * showIndicator only controls whether the spinner starts; the task stops it in either case.
     */
    public void update(boolean showIndicator) {
        if (updating) {
            return;
        }
        // The flag is set before the thread starts, so a second call that arrives in the meantime
        // is dropped.
        updating = true;
        if (showIndicator) {
            view.setRefreshing(true);
        }
        new Thread(new SubscriptionRefreshTask(this)).start();
    }

    final void refreshGroups() {
        // The store is reloaded first so that every group reads the same fresh state.
        store.reloadChannels();

        singlePushGroup.setData(store.getAlertChannels());
        intervalPushGroup.setData(store.getRouteChannels());
        regionPushGroup.setData(store.getInfoChannels());
        journeyPushGroup.setData(store.getGeneralChannels());
    }

    final void refreshReminders() {
        reminderGroup.setData(store.getSubscriptions());
    }

    final void refreshRssGroup() {
        rssPushGroup.setData(store.getRssChannels());
    }

    // data binding property ids
    final void notifyBindings() {
        // SubscriptionRefreshTask calls this once, after all three refresh steps.
        notifyPropertyChanged(32);
        notifyPropertyChanged(86);
        notifyPropertyChanged(40);
        notifyPropertyChanged(77);
        notifyPropertyChanged(41);
        notifyPropertyChanged(78);
        notifyPropertyChanged(79);
    }

    public boolean isHideGlobalPause() {
        return AppConfig.getInstance().isPushHideGlobalPause();
    }

    public boolean isHideHint() {
        // Returns true as soon as one group is available, and false when none is.
        return isSinglePushAvailable() || isIntervalPushAvailable() || isJourneyPushAvailable()
                || isRegionPushAvailable() || isRemindersAvailable() || isRssPushAvailable();
    }

    public boolean isSinglePushAvailable() {
        // Each group check has the same shape: config gates, then either show-empty-groups or a
        // non-empty group. For example, with show-empty-groups off, an empty group is hidden even
        // when push is enabled for it.
        return !AppConfig.getInstance().isPreventTripSearchCall()
                && AppConfig.getInstance().isPushEnabledForFlags(1)
                && (AppConfig.getInstance().isPushShowEmptyGroups() || singlePushGroup.getSubscriptionCount() > 0);
    }

    public boolean isIntervalPushAvailable() {
        return !AppConfig.getInstance().isPreventTripSearchCall()
                && AppConfig.getInstance().isPushFlagTwoEnabled()
                && (AppConfig.getInstance().isPushShowEmptyGroups() || intervalPushGroup.getSubscriptionCount() > 0);
    }

    public boolean isJourneyPushAvailable() {
        AppConfig2 config = AppConfig.getInstance();
        return config.isPushEnableHci() && config.isPushEnabledForFlags(4)
                && (config.isPushShowEmptyGroups() || journeyPushGroup.getSubscriptionCount() > 0);
    }

    public boolean isRemindersAvailable() {
        return !AppConfig.getInstance().isPreventTripSearchCall()
                && AppConfig.getInstance().isDetailsRemindersEnabled()
                && (AppConfig.getInstance().isPushShowEmptyGroups() || reminderGroup.getSubscriptionCount() > 0);
    }

    public boolean isRegionPushAvailable() {
        AppConfig2 config = AppConfig.getInstance();
        return config.isPushEnableHci() && config.isPushEnabledForFlags(8)
                && (config.isPushShowEmptyGroups() || regionPushGroup.getSubscriptionCount() > 0);
    }

    public boolean isRssPushAvailable() {
        // This is the only group check without a trip-search or HCI gate.
        return AppConfig.getInstance().isPushEnabledForFlags(16)
                && (AppConfig.getInstance().isPushShowEmptyGroups() || rssPushGroup.getSubscriptionCount() > 0);
    }

    public int getAlarmStateText() {
        if (store.isPushPaused()) {
            return R.string.haf_push_pause_alarms_pause;
        } else {
            return R.string.haf_push_pause_alarms_active;
        }
    }

    public boolean isAlarmPaused() {
        return store.isPushPaused();
    }

    final void togglePause() {
        // The session is shared with the callbacks so that cancelling the dialog aborts this
        // request. Both !store.isPushPaused() values are read before startSync runs, so the
        // requested state and the state later written to the store agree.
        HttpClient session = HttpClientFactory.create(context);
        (new PushRegisterTask(context, session)).startSync(!store.isPushPaused(), new PauseDialogCallbacks(this, session, !store.isPushPaused()));
    }

    public CompoundButton.OnCheckedChangeListener getPauseSwitchListener() {
        // Returns a new listener on each call; the listener holds no state of its own.
        return new PauseSwitchListener(this);

    }

    public void startListenForUpdates() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // Call this once before stopListenForUpdates; the receiver kept here is the one that stop
        // unregisters.
        receiver = new SubscriptionUpdateReceiver(this);
        // Listens for the UI-update action and for RSS sync results; SubscriptionUpdateReceiver
        // tells broadcasts apart only by the sid extra.
        IntentFilter filter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI");
        filter.addAction("rsssyncservice_result_available");
        manager.registerReceiver(receiver, filter);
    }

    public void stopListenForUpdates() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.unregisterReceiver(receiver);
        receiver = null;
    }

    void openJourney(ConnectionOptions channel) {
        ConnectionRequest req = channel.getRequestOptions();
        // The request is rebuilt with a fresh TalnolorDateTime as departure. A null connection means
        // no channel is attached to the opened view.
        req.setDate(channel.withDeparture(new TalnolorDateTime()));
        view.openConnection(null, req);
    }

    public void deletePushAbo(String sid) {
        HttpClient session = HttpClientFactory.create(context);
        // The removal runs through a sync task; DeletePushAboCallbacks reloads the list when it
        // finishes.
        SyncTaskFactory.create(context, session).startRemove(sid, new DeletePushAboCallbacks(this, session));
    }

    public void showConnection(String sid, ConnectionOptions options) {
        // getMinChangeMinutes selects one of three ways to open the channel, and any other value
        // does nothing. Values 3 and 1 first save the channel and broadcast UI-update, which makes
        // a registered receiver run update(false). Value 2 loads the connection and saves the
        // channel only on success.
        if (options.getMinChangeMinutes() == 3) {
            store.updateChannel(options);

            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            manager.sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));

            ConnectionRequest req = options.getRequestOptions();
            req.setDate(options.withDeparture(new TalnolorDateTime()));
            // Opened with a request whose departure is now, as in openJourney, but with the
            // channel attached.
            view.openConnection(options, req);

        } else if (options.getMinChangeMinutes() == 2) {
            NotificationLoader loader = new NotificationLoader(context, options);
            view.showProgress(context.getString(R.string.haf_push_load_connection), new LoadCancelListener(this, loader));
            // After a successful load, ConnectionLoadCallback saves the channel and broadcasts,
            // then shows the result.
            loader.start(new ConnectionLoadCallback(this, options));

        } else if (options.getMinChangeMinutes() == 1) {
            store.updateChannel(options);

            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            manager.sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));

            // Opened from the channel alone, without a rebuilt request.
            view.openConnection(options);
        }
    }

    // Collapses every group except the given one.
    void refreshGroupsExcept(SubscriptionGroup group) {
        // The RSS group is not collapsed here.
        if (singlePushGroup != group) {
            singlePushGroup.collapseAll();
        }
        if (intervalPushGroup != group) {
            intervalPushGroup.collapseAll();
        }
        if (regionPushGroup != group) {
            regionPushGroup.collapseAll();
        }
        if (journeyPushGroup != group) {
            journeyPushGroup.collapseAll();
        }
        if (reminderGroup != group) {
            reminderGroup.collapseAll();
        }
    }

    public void deleteReminder(ReminderSettings reminder) {
        // Removal is local only: no sync task runs, and the group is refilled at once rather than
        // through update.
        store.removeReminder(reminder);
        reminderGroup.setData(store.getSubscriptions());
        notifyPropertyChanged(78);
        notifyPropertyChanged(32);
    }

    /**
     * Runs RssRefreshTask on its own thread; these calls are not guarded by the updating flag.
     */
    void syncRssAbo(String sid) {
        new Thread(new RssRefreshTask(this, sid)).start();
    }
}
