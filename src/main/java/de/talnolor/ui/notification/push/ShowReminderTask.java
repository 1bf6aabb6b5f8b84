/*
 * Opens a PushSubscribeScreen for the given ConnectionOptions on the fragment stack under the push
 * tag. It passes a ReminderDoneTask that refreshes the subscriptions fragment when run. It is
 * posted from deleteSubscription.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;

class ShowReminderTask implements Runnable
{
    final SubscriptionsFragment fragment;
    final ConnectionOptions co;

    ShowReminderTask(SubscriptionsFragment subscriptionsFragment, ConnectionOptions connectionOptions)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.co = connectionOptions;
    }

    @Override
    public void run()
    {
        PushSubscribeScreen screen = new PushSubscribeScreen(fragment.talnolorContext, co, false, fragment.parentScreen, new ReminderDoneTask(this));
        fragment.talnolorContext.getFragmentStackManager().pushFragmentWithTag(screen, fragment.parentScreen, "push", 7, false);
    }
}
