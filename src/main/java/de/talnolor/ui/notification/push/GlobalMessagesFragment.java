/*
 * Shows the push message history by binding a GlobalMessageList view model to its layout. Each
 * time the page becomes visible, it tracks the screen, reloads the list and sets a pending flag.
 * Hiding or pausing the page clears the flag and marks all messages read, so messages are marked
 * read only after the page was shown. Listening for updates starts in applyPendingStyle and stops
 * in markPaused. Load callbacks post navigation and refresh tasks to the handler instead of acting
 * directly.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenGlobalMessagesBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.notification.viewmodel.GlobalMessageList;
import de.talnolor.ui.notification.viewmodel.LoadCallbacks;

public class GlobalMessagesFragment extends BaseNotificationFragment implements LoadCallbacks
{
    private View rootView;
    HafScreenGlobalMessagesBinding binding;
    /**
     * Set when the page becomes visible and cleared once messages are marked read, so
     * markAllMessagesRead runs at most once per visit.
     */
    private boolean historyPending = false;
    private GlobalMessageList messageList;

    public GlobalMessagesFragment(AppHost appHost, TalnolorFragment parent, SwipeRefreshLayout.OnRefreshListener listener)
    {
        super(appHost, parent);

        setTitle(getContext().getResources().getString(R.string.haf_text_push_messages));

        messageList = new GlobalMessageList(getContext(), this, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated and bound only once and then reused, so later onCreateView calls
        // return the same root with its existing binding.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.haf_screen_global_messages, container, false);

            binding = HafScreenGlobalMessagesBinding.bind(rootView);
            binding.setModel(messageList);
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            TrackingManager.trackScreen(getActivity(), "pushcenter-history");

            historyPending = true;
            messageList.update(true);
        }
        else
        {
            // Leaving the page marks what was seen as read. If the page was never shown,
            // historyPending is false and nothing is marked.
            markMessagesRead();
        }
    }

    private void markMessagesRead()
    {
        if (historyPending)
        {
            historyPending = false;
            messageList.markAllMessagesRead();
        }
    }

    @Override
    public void applyPendingStyle()
    {
        super.applyPendingStyle();
        messageList.startListenForUpdates();
    }

    @Override
    public void markPaused()
    {
        super.markPaused();
        messageList.stopListenForUpdates();

        markMessagesRead();
    }

    public void reload()
    {
        // Passes false, while becoming visible passes true to the same update call.
        messageList.update(false);
    }

    @Override
    public void setRefreshing(boolean loading)
    {
        // The work is posted to the handler rather than done inside the callback, as with the two
        // navigation callbacks below.
        handler.post(new SetGlobalRefreshingTask(this, loading));
    }

    @Override
    public void onConnectionLoaded(ConnectionOptions co, ConnectionRequest connectionRequest)
    {
        handler.post(new ShowConnectionOptionsTask(this, co, connectionRequest));
    }

    @Override
    public void onLoaded(Connection2 connection, ConnectionSet2 set, ConnectionTask task)
    {
        handler.post(new ShowConnectionTask(this, connection, set, task));
    }
}
