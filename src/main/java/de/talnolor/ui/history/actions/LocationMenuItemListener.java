/*
 * Carries out the choice made in the location history popup menu. Each click builds the device's
 * current position and the current time. It then sets up a connection request, with the location
 * as start or as destination and the current position at the other end, or else a departure and
 * arrival board request. The request is passed to HistoryNavigation.
 */
package de.talnolor.ui.history.actions;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.utils.LocationUtils;

class LocationMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    final LocationHistoryMenuAction outer;
    final Location2 location;

    LocationMenuItemListener(LocationHistoryMenuAction outer, Location2 location)
    {
        this.outer = outer;
        this.location = location;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        int rid = menuItem.getItemId();
        // The current position and time are created on every click, even for the board entry,
        // which uses only the time.
        Location2 currentLoc = LocationUtils.createCurrentPositionLocation(outer.app.getContext());
        TalnolorDateTime hdt = new TalnolorDateTime();

        if (rid == R.id.menu_take_location_as_start)
        {
            // Take location as start
            ConnectionRequest request = new ConnectionRequest(location, currentLoc, hdt);
            HistoryNavigation.startConnection(outer.app, request);
        }
        else if (rid == R.id.menu_take_location_as_destination)
        {
            // Take location as destination
            ConnectionRequest request = new ConnectionRequest(currentLoc, location, hdt);
            HistoryNavigation.startConnection(outer.app, request);
        }
        else if (rid == R.id.menu_show_departure_arrival)
        {
            // Show departure / arrival table
            StationBoardRequest request = new StationBoardRequest(location, hdt, true);
            HistoryNavigation.startLocationRequest(outer.app.getActivity(), outer.app.getFragmentStackManager(), outer.app.getPermissionHandler(), request);
        }
        else
        {
            // Menu item unknown, abort
            return false;
        }

        // If we reached the end, return true "we have handled the request"
        return true;
    }
}
