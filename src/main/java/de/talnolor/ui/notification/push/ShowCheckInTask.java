/*
 * Opens a RegionPushSettingsScreen for the given ConnectionOptions. It pushes it on the fragment
 * stack under the push tag above the fragment's parent screen, and is posted from
 * deleteIntervalSubscription.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;

class ShowCheckInTask implements Runnable
{
    final SubscriptionsFragment fragment;
    final ConnectionOptions co;

    ShowCheckInTask(SubscriptionsFragment subscriptionsFragment, ConnectionOptions connectionOptions)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.co = connectionOptions;
    }

    @Override
    public void run()
    {
        RegionPushSettingsScreen screen = new RegionPushSettingsScreen(fragment.talnolorContext, fragment.parentScreen, co);
        fragment.talnolorContext.getFragmentStackManager().pushFragmentWithTag(screen, fragment.parentScreen, "push", 7, false);
    }
}
