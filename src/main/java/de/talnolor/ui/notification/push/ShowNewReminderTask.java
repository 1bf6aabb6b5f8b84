/*
 * Opens a PushIntervalScreen for the given ConnectionOptions on the fragment stack under the push
 * tag. It passes a NewReminderDoneTask that refreshes the subscriptions fragment when run. It is
 * posted from deleteCommuterAlarm.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;

class ShowNewReminderTask implements Runnable
{
    final SubscriptionsFragment fragment;
    final ConnectionOptions co;

    ShowNewReminderTask(SubscriptionsFragment subscriptionsFragment, ConnectionOptions connectionOptions)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.co = connectionOptions;
    }

    @Override
    public void run()
    {
        PushIntervalScreen screen = new PushIntervalScreen(fragment.talnolorContext, co, false, fragment.parentScreen, new NewReminderDoneTask(this));
        fragment.talnolorContext.getFragmentStackManager().pushFragmentWithTag(screen, fragment.parentScreen, "push", 7, false);
    }
}
