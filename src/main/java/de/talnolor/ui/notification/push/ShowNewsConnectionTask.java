/*
 * Opens a JourneyDetailsFragment built from the product filter of the given ConnectionOptions,
 * with null as its last argument. It replaces the current fragment with it under the push tag, and
 * is posted from the one-argument openConnection.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.ui.screens.JourneyDetailsFragment;

class ShowNewsConnectionTask implements Runnable
{
    final SubscriptionsFragment fragment;
    final ConnectionOptions co;

    ShowNewsConnectionTask(SubscriptionsFragment subscriptionsFragment, ConnectionOptions connectionOptions)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.co = connectionOptions;
    }

    @Override
    public void run()
    {
        JourneyDetailsFragment screen = new JourneyDetailsFragment(fragment.talnolorContext, fragment.parentScreen, co.getProductFilter(), null);
        fragment.talnolorContext.getFragmentStackManager().replaceFragment(screen, fragment.parentScreen, "push", 7);
    }
}
