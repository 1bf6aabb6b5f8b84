/*
 * Declares a holder whose route list can be read, replaced and checked for presence.
 */
package de.talnolor.data;

import java.util.Vector;

public interface RouteInfoContainer {

    Vector<RouteInfo> getRoutes();

    void setRoutes(Vector<RouteInfo> routes);

    boolean hasRoutes();
}
