/*
 * Shows one loaded connection. It builds a ConnectionPage from the connection, its set and the
 * connection task, with false as the last flag, and replaces the current fragment with it under
 * the push tag. GlobalMessagesFragment and SubscriptionsFragment both post it, and it uses only
 * the context and parent screen of BaseNotificationFragment.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.ui.planner.details.ConnectionPage;

class ShowConnectionTask implements Runnable
{
    final BaseNotificationFragment fragment;
    final Connection2 connection;
    final ConnectionSet2 set;
    final ConnectionTask task;

    ShowConnectionTask(BaseNotificationFragment subscriptionsFragment, Connection2 connection, ConnectionSet2 connectionSet, ConnectionTask connectionTask)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.connection = connection;
        this.set = connectionSet;
        this.task = connectionTask;
    }

    @Override
    public void run()
    {
        ConnectionPage page = new ConnectionPage(fragment.talnolorContext, fragment.parentScreen, connection, set, task, false);
        fragment.talnolorContext.getFragmentStackManager().replaceFragment(page, fragment.parentScreen, "push", 7);
    }
}
