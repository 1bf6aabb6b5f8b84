/*
 * Location target for a route: its point is whatever searchConnections returns for the current
 * time, and the route itself is kept for later access.
 */
package de.talnolor.maps.target;

import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionResult;

public class RouteTarget extends LocationTarget
{

    private ConnectionResult route;

    public RouteTarget(@NonNull ConnectionResult route)
    {
        super(route.searchConnections(System.currentTimeMillis(), null, true));
        this.route = route;
    }

    public ConnectionResult getRoute()
    {
        return route;
    }

}
