/*
 * Shows the user's push subscriptions grouped by kind and serves as the SubscriptionView for a
 * SubscriptionList view model. The list reports what the user asked for, and the fragment turns
 * those requests into dialogs and screen changes. Most requests are wrapped in a small Runnable
 * and posted to the handler. The dialogs' OK listeners call back into subscriptionList through
 * this fragment. Group visibility and a fresh load happen each time the page becomes visible,
 * while update listening follows applyPendingStyle and markPaused.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenSubscriptionsBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.news.fragment.NewsChannelFragment;
import de.talnolor.ui.news.fragment.NewsFeedFragment;
import de.talnolor.ui.notification.viewmodel.SubscriptionList;
import de.talnolor.ui.notification.viewmodel.SubscriptionView;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.utils.ViewUtils;

public class SubscriptionsFragment extends BaseNotificationFragment implements SubscriptionView
{
    private View rootView;
    private View noSubscriptionsText;
    private View singlePushGroup;
    private View intervalPushGroup;
    private View reminderGroup;
    private View regionPushGroup;
    private View journeyPushGroup;
    private View rssPushGroup;
    /**
     * Package-visible so SetRefreshingTask can reach the swipe-refresh view. It stays null until
     * onCreateView first runs.
     */
    HafScreenSubscriptionsBinding binding;
    /**
     * Created in the constructor with this fragment as its view. The delete listeners reach the
     * list through this field.
     */
    SubscriptionList subscriptionList;

    public SubscriptionsFragment(AppHost appHost, TalnolorFragment parent, SwipeRefreshLayout.OnRefreshListener listener)
    {
        super(appHost, parent);

        subscriptionList = new SubscriptionList(getContext(), this, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Views are inflated, bound and looked up only once. Later calls return the cached root,
        // so the group views and binding stay the same objects.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.haf_screen_subscriptions, container, false);

            binding = HafScreenSubscriptionsBinding.bind(rootView);
            binding.setModel(subscriptionList);

            noSubscriptionsText = rootView.findViewById(R.id.push_text_no_subscriptions);
            singlePushGroup = rootView.findViewById(R.id.push_group_single_push);
            intervalPushGroup = rootView.findViewById(R.id.push_group_interval_push);
            reminderGroup = rootView.findViewById(R.id.push_group_reminder);
            regionPushGroup = rootView.findViewById(R.id.push_group_region_push);
            journeyPushGroup = rootView.findViewById(R.id.push_group_journey_push);
            rssPushGroup = rootView.findViewById(R.id.push_group_rss_push);
            // The global pause switch is shown unless the list hides it. This is decided once,
            // when the view is built, unlike the groups, which are updated on every visit.
            ViewUtils.setVisibleOrGone(rootView.findViewById(R.id.push_global_pause_switch), !subscriptionList.isHideGlobalPause());
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            TrackingManager.trackScreen(getActivity(), "pushcenter-main");

            // Group visibility is recomputed on every visit from the list's flags as they stand
            // before this update runs.
            updateGroupVisibility();
            subscriptionList.update(true);

        }
    }

    private void updateGroupVisibility()
    {
        // Each group is shown or gone on its own flag, so several can be visible at once. The
        // no-subscriptions hint follows isHideHint alone.
        ViewUtils.setVisibleOrGone(noSubscriptionsText, !subscriptionList.isHideHint());
        ViewUtils.setVisibleOrGone(singlePushGroup, subscriptionList.isSinglePushAvailable());
        ViewUtils.setVisibleOrGone(intervalPushGroup, subscriptionList.isIntervalPushAvailable());
        ViewUtils.setVisibleOrGone(reminderGroup, subscriptionList.isRemindersAvailable());
        ViewUtils.setVisibleOrGone(regionPushGroup, subscriptionList.isRegionPushAvailable());
        ViewUtils.setVisibleOrGone(journeyPushGroup, subscriptionList.isJourneyPushAvailable());
        ViewUtils.setVisibleOrGone(rssPushGroup, subscriptionList.isRssPushAvailable());
    }

    @Override
    public void applyPendingStyle()
    {
        super.applyPendingStyle();
        subscriptionList.startListenForUpdates();
    }

    @Override
    public void markPaused()
    {
        super.markPaused();
        subscriptionList.stopListenForUpdates();
    }

    void reload()
    {
        // Passes false to update and, unlike the visibility handler, leaves group visibility
        // unchanged.
        subscriptionList.update(false);
    }

    void showConnection(String code, ConnectionOptions co)
    {
        subscriptionList.showConnection(code, co);
    }

    @Override
    public void showSyncProgress(DialogInterface.OnCancelListener cancelListener)
    {
        showProgress(cancelListener);
    }

    @Override
    public void hideProgress()
    {
        dismissDialog();
    }

    @Override
    public void openAddSubscription()
    {
        // Opens a new connection request screen directly rather than through the handler,
        // replacing the current fragment under the connection tag.
        talnolorContext.getFragmentStackManager().replaceFragment(new ConnectionRequestScreen(talnolorContext), null, "connection", 12);
    }

    @Override
    public void confirmDeleteSubscription(String code, ConnectionOptions co)
    {
        // The three confirm dialogs are posted to the handler. Their OK listeners read
        // subscriptionList and the context from this fragment.
        handler.post(new ConfirmPushAboDeleteDialog(this, code, co));
    }

    @Override
    public void showRssDeleteDialog(String code, RssChannel channel)
    {
        handler.post(new ConfirmRssSaveDialog(this, code, channel));
    }

    @Override
    public void showReminderDeleteDialog(String code, ReminderSettings settings)
    {
        handler.post(new ConfirmReminderDeleteDialog(this, code, settings));
    }

    @Override
    public void openRssChannel(RssChannel channel)
    {
        // Pushes the channel screen above the parent screen without a tag, unlike the push-tagged
        // screens opened by the tasks.
        talnolorContext.getFragmentStackManager().pushFragmentAt(new NewsChannelFragment(talnolorContext, parentScreen, channel), null, 7);
    }

    @Override
    public void openAddRss()
    {
        NewsFeedFragment feed = new NewsFeedFragment(talnolorContext);
        talnolorContext.getFragmentStackManager().replaceFragment(feed, null, "news", 12);
    }

    @Override
    public void setRefreshing(boolean loading)
    {
        // Posted so the indicator change runs as a handler task. SetRefreshingTask skips it if the
        // view is not yet bound.
        handler.post(new SetRefreshingTask(this, loading));
    }

    @Override
    public void openConnection(ConnectionOptions co)
    {
        handler.post(new ShowNewsConnectionTask(this, co));
    }

    @Override
    public void openConnection(ConnectionOptions co, ConnectionRequest connectionRequest)
    {
        handler.post(new ShowConnectionOptionsTask(this, co, connectionRequest));
    }

    @Override
    public void showLoadedConnection(Connection2 connection, ConnectionSet2 set, ConnectionTask task)
    {
        handler.post(new ShowConnectionTask(this, connection, set, task));
    }

    @Override
    public void deleteTripAlarm(ConnectionOptions co)
    {
        // Posts a task that opens a PushSubscribeScreen for co, with a callback that refreshes
        // this fragment.
        handler.post(new ShowConnectionReminderTask(this, co));
    }

    @Override
    public void deleteIntervalSubscription(ConnectionOptions co)
    {
        // Posts a task that pushes a RegionPushSettingsScreen for co.
        handler.post(new ShowCheckInTask(this, co));
    }

    @Override
    public void openReminderSettings(ReminderSettings settings)
    {
        // Pushes the reminder settings screen for the given settings, whose buttons later save or
        // delete that reminder.
        handler.post(new ShowPushAboTask(this, settings));
    }

    @Override
    public void openRequest(String requestId)
    {
        handler.post(new ShowPushAboDetailsTask(this, requestId));
    }

    @Override
    public void deleteSubscription(ConnectionOptions co)
    {
        // Posts a task that opens a PushSubscribeScreen for co, whose callback refreshes this
        // fragment.
        handler.post(new ShowReminderTask(this, co));
    }

    @Override
    public void deleteCommuterAlarm(ConnectionOptions co)
    {
        // Posts a task that opens a PushIntervalScreen for co, whose callback refreshes this
        // fragment.
        handler.post(new ShowNewReminderTask(this, co));
    }
}
