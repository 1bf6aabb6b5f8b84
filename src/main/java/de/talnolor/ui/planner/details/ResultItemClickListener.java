/*
 * Routes taps on the rows of a connection page's list by each row's holder tag. A connection set
 * opens journey details, a GIS element opens a map of that section, and a leg opens the station
 * table. Rows with any other tag, or with none, are ignored.
 */
package de.talnolor.ui.planner.details;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.Leg;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.view.ItemClickCallback;

class ResultItemClickListener implements ItemClickCallback
{
    final ConnectionPage owner;

    ResultItemClickListener(ConnectionPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, int position)
    {
        Object item = owner.connectionAdapter.getHolderTag(v);
        if (item instanceof ConnectionSet)
        {
            showJourneyItem((ConnectionSet) item);
        }
        else if (item instanceof GisElement)
        {
            showLocationItem((GisElement) item);
        }
        else if (item instanceof Leg)
        {
            showMessageItem((Leg) item);
        }
    }

    private void showJourneyItem(ConnectionSet j)
    {
        owner.showJourneyDetails(j);
    }

    private void showLocationItem(GisElement loc)
    {
        // The whole current connection is drawn first; the options below only choose which points
        // the map shows.
        BasicMapScreen screen = new BasicMapScreen(owner.talnolorContext, owner);

        screen.addJourney(owner.connection);

        // Without a usable first route, the departure and arrival coordinates are used, so a
        // section with no route geometry shows just its two end points, while a first route of 12
        // points shows all 12.
        if (loc.getRouteSet() == null || loc.getRouteSet().getRoutes().isEmpty() || loc.getRouteSet().getRoutes().get(0).isEmpty())
        {

            MapOptions options = new MapOptions().setPoints(loc.getDeparture().getLocation().toCoordinates(), loc.getArrival().getLocation().toCoordinates());
            screen.executeCommand(options);
        }
        else
        {
            MapOptions options = new MapOptions().setPoints(loc.getRouteSet().getRoutes().get(0).toArray(new GeoPoint[loc.getRouteSet().getRoutes().get(0).size()]));
            screen.executeCommand(options);
        }

        // The map screen is pushed onto the fragment stack next to the owning page.
        owner.talnolorContext.getFragmentStackManager().pushFragmentAt(screen, owner, 7);
    }

    private void showMessageItem(Leg leg)
    {
        owner.showStationTable(leg);
    }
}
