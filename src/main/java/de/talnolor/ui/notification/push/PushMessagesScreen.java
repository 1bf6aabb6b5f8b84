/*
 * Lists the push messages of one subscription, looked up by id. The constructor loads the
 * subscription, picks the title from its getMinChangeMinutes value and creates a MessageList that
 * reports back through MessageListView. Each navigation request from the list or the menu is
 * posted to the main-thread handler as one of the package's Runnables.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenMessagesBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.notification.viewmodel.MessageList;
import de.talnolor.ui.notification.viewmodel.MessageListView;

public class PushMessagesScreen extends BaseNotificationFragment implements MessageListView {
    /**
     * May be null; every read here and in PushMessagesMenu checks for it.
     */
    ConnectionOptions connection;
    MessageList messageList;
    private View rootView;

    public PushMessagesScreen(AppHost talnolorContext, TalnolorFragment parentScreen, String id) {
        super(talnolorContext, parentScreen);
        setActionListener(new PushMessagesMenu(this));
        connection = PushSubscriptions.loadSubscription(talnolorContext.getContext(), id);
        int type = 0;
        if (connection != null) {
            type = connection.getMinChangeMinutes();
        }

        int titleRes;
        // Example: 3 gives the interval title and 2 the connection title. Any other value,
        // including the 0 used when nothing loaded, gives the general title.
        switch (type) {
            case 2:
                titleRes = R.string.haf_title_push_messages_connection;
                break;
            case 3:
                titleRes = R.string.haf_title_push_messages_intervall;
                break;
            default:
                titleRes = R.string.haf_text_push_messages;
                break;
        }
        setTitle(getContext().getResources().getString(titleRes));
        messageList = new MessageList(talnolorContext.getContext(), id, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and bound only once and then reused, so later onCreateView
        // calls return the same view with its binding intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_screen_messages, container, false);
            HafScreenMessagesBinding binding = HafScreenMessagesBinding.bind(rootView);
            binding.setModel(messageList);
        }
        return rootView;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // Each call tracks the screen, reloads the list and starts listening; markPaused stops the
        // listening again and then marks all messages read.
        trackScreen(connection != null ? connection.getMinChangeMinutes() : 0);
        messageList.update();
        messageList.startListenForUpdates();
    }

    @Override
    public void markPaused() {
        super.markPaused();
        messageList.stopListenForUpdates();
        messageList.markAllMessagesRead();
    }

    /**
     * Both list callbacks only post the Runnable that pushes the overview or the connection page,
     * so the stack change happens on the main thread.
     */
    @Override
    public void onConnectionLoaded(ConnectionOptions input, ConnectionRequest requst) {
        handler.post(new MessagesOverviewRunnable(this, input, requst));
    }

    @Override
    public void onLoaded(Connection2 connection, ConnectionSet2 set, ConnectionTask task) {
        handler.post(new MessagesPageRunnable(this, connection, set, task));
    }

    @Override
    public void finish() {
        handler.post(new NavigateHomeRunnable(this));
    }

    /**
     * Called from PushMessagesMenu. The subscribe and interval runnables pass a done callback that
     * makes this screen go back; the region one passes none.
     */
    public void openSubscribeScreen(ConnectionOptions input) {
        handler.post(new SubscribeRunnable(this, input));
    }

    public void openIntervalScreen(ConnectionOptions input) {
        handler.post(new IntervalRunnable(this, input));
    }

    public void openRegionSettings(ConnectionOptions input) {
        handler.post(new RegionSettingsRunnable(this, input));
    }

    /**
     * Same mapping as the title: 2 and 3 get their own names, and anything else gets the general
     * one.
     */
    private void trackScreen(int type) {
        String screenName;

        switch (type) {
            case 2:
                screenName = "pushcenter-tripalarm-messages";
                break;
            case 3:
                screenName = "pushcenter-commuteralarm-messages";
                break;
            default:
                screenName = "pushcenter-messages";
                break;
        }

        TrackingManager.trackScreen(getActivity(), screenName);
    }
}
