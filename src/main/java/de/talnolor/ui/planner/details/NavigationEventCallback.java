/*
 * Starts navigation for a page once stopping a running navigation has been confirmed. It passes on
 * the navigation manager and the reload flag captured at creation.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.navigation.NavigationStopCallback;
import de.talnolor.navigation.events.BaseNavigationManager;

class NavigationEventCallback implements NavigationStopCallback
{
    final ConnectionPage owner;
    final BaseNavigationManager event;
    final boolean reload;

    NavigationEventCallback(ConnectionPage owner, BaseNavigationManager event, boolean reload)
    {
        this.owner = owner;
        this.event = event;
        this.reload = reload;
    }

    @Override
    public void onStopConfirmed()
    {
        owner.doStartNavigation(event, reload);
    }
}
