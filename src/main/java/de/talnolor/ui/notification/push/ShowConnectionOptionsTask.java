/*
 * Opens the connection overview for a push entry. PlannerFactory builds the screen from the
 * ConnectionOptions, the connection request is set on it before it goes to the stack manager, and
 * it replaces the current fragment under the push tag. Both GlobalMessagesFragment and
 * SubscriptionsFragment post this task from their callbacks.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.planner.details.ConnectionOverviewScreen;
import de.talnolor.ui.planner.details.PlannerFactory;

class ShowConnectionOptionsTask implements Runnable
{
    final BaseNotificationFragment fragment;
    final ConnectionOptions co;
    final ConnectionRequest request;

    ShowConnectionOptionsTask(BaseNotificationFragment subscriptionsFragment, ConnectionOptions connectionOptions, ConnectionRequest connectionRequest)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.co = connectionOptions;
        this.request = connectionRequest;
    }

    @Override
    public void run()
    {
        ConnectionOverviewScreen screen = PlannerFactory.createScreen(fragment.talnolorContext, fragment.parentScreen, co);
        screen.setConnection(request);
        fragment.talnolorContext.getFragmentStackManager().replaceFragment(screen, fragment.parentScreen, "push", 7);
    }
}
