/*
 * Draws a connection on a map screen so that only one route stays on it. The layer added last is
 * kept on the page and is removed before the new one is added and zoomed to.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.Connection2;
import de.talnolor.maps.screen.BasicMapScreen;

class ShowMapRunnable implements Runnable
{
    final ConnectionPage owner;
    final BasicMapScreen screen;

    final Connection2 location;

    ShowMapRunnable(ConnectionPage owner, BasicMapScreen screen, Connection2 location)
    {
        this.owner = owner;
        this.screen = screen;
        this.location = location;
    }

    @Override
    public void run()
    {
        // routeLayer is null before the first run, so nothing is removed then.
        if (owner.routeLayer != null)
        {
            screen.removeOverlayItemFromMap(owner.routeLayer);
        }

        owner.routeLayer = screen.addJourney(location);
        screen.zoomToOverlayItem(owner.routeLayer, true);
    }
}
