/*
 * Shows the request's start and destination on the map as a set of interactive points.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.maps.screen.BasicMapScreen;

import java.util.ArrayList;
import java.util.List;

class MapShowRouteTask implements Runnable {

    final ConnectionRequestScreen planner;
    final BasicMapScreen screen;

    MapShowRouteTask(ConnectionRequestScreen planner, BasicMapScreen screen) {
        this.planner = planner;
        this.screen = screen;
    }

    @Override
    public void run() {
        // The capacity is 2 because at most the start and the target are added; either can be
        // missing, which leaves one point or none.
        List<GeoPoint> points = new ArrayList<GeoPoint>(2);
        if (planner.connection.getStartLocation() != null) {
            points.add(planner.connection.getStartLocation().toCoordinates());
        }
        if (planner.connection.getTarget() != null) {
            points.add(planner.connection.getTarget().toCoordinates());
        }
        // No map command is sent when neither location exists or when there is no map screen.
        if (!points.isEmpty() && screen != null) {
            screen.executeCommand(new MapOptions().setInteractive(true).setPoints(points.toArray(new GeoPoint[points.size()])));
        }
    }
}
