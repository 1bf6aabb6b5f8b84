/*
 * Runnable form of starting navigation on a page: when run, it calls doStartNavigation with the
 * navigation manager and the reload flag captured at creation.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.navigation.events.BaseNavigationManager;

class ReloadConnectionRunnable implements Runnable
{
    final ConnectionPage owner;
    final BaseNavigationManager event;
    final boolean reload;

    ReloadConnectionRunnable(ConnectionPage owner, BaseNavigationManager event, boolean reload)
    {
        this.owner = owner;
        this.event = event;
        this.reload = reload;
    }

    @Override
    public void run()
    {
        owner.doStartNavigation(event, reload);
    }
}
