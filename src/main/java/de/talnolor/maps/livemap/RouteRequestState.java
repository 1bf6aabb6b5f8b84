/*
 * Keeps the connection or journey the user picked as a filter for the live map and, once per
 * selection, frames the map on it. updateFilter stores the selection, gathers the points of the
 * given route layer, and may switch the live map off when a selection is dropped. addLocation then
 * collects current train positions, and flushRoute sends the route points plus those positions as
 * one point set to the map screen. After that the filter stays inactive until the next
 * updateFilter. The filter checks read the live map configuration on each call, and applyTo copies
 * the selection into a train search query.
 */
package de.talnolor.maps.livemap;

import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.trainsearch.TrainSearchQuery;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.Polyline;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.view.LiveMapButton;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.utils.ContextUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the connection and journey filter of the live map.
 */
class RouteRequestState {
    /**
     * Holds train positions gathered by addLocation since the last updateFilter; flushRoute
     * appends them after the route points.
     */
    private List<GeoPoint> extraLocations;
    /**
     * Holds the polyline points and marker positions of the selected route layer; it is null until
     * a layer is given together with a selection.
     */
    private GeoPoint[] routeLocations;

    final private LiveMapController owner;
    /**
     * True from an updateFilter with a usable selection until the first successful flushRoute;
     * addLocation and flushRoute do nothing while it is false.
     */
    private volatile boolean active;

    /**
     * Currently selected connection by user.
     */
    private Connection2 selectedConnection;

    /**
     * Currently selected journey by user.
     */
    private Connection selectedJourney;

    private LiveMapButton liveMapButton;

    RouteRequestState(LiveMapController controller) {
        owner = controller;
        extraLocations = new LinkedList<>();
    }

    /**
     * Relies on the selection fields already being set, so updateFilter must assign them before
     * calling this. With no selection or no layer, routeLocations stays null.
     */
    private void collectRouteLocations(AbstractMapLayer selectedRoute) {
        // Collect all points of the route
        if (hasRoute() && selectedRoute != null) {
            List<GeoPoint> points = new LinkedList<>();
            for (Polyline geometry : selectedRoute.getLayers()) {
                points.addAll(geometry.getPoints());
            }

            for (MapMarker point : selectedRoute.getItemsCopy()) {
                points.add(point.getPoint().toCoordinates());
            }

            routeLocations = points.toArray(new GeoPoint[points.size()]);
        }
    }

    public void addLocation(ConnectionResult train, long time) {
        if (active && hasRoute()) {
            if (train != null) {
                GeoPoint point = train.searchConnections(time, null, true);

                if (point != null) {
                    extraLocations.add(point);
                }
            }
        }

    }

    public void flushRoute() {
        if (active && hasRoute()) {
            GeoPoint[] base = routeLocations;
            List<GeoPoint> markers = extraLocations;

            // Needs at least two route points and one train position. Otherwise nothing is sent
            // and active stays true, so a later flush can still run.
            if (base != null && base.length >= 2 && markers != null && markers.size() > 0) {
                GeoPoint[] complete = new GeoPoint[base.length + markers.size()];

                System.arraycopy(base, 0, complete, 0, base.length);

                // Train positions follow the route points. For example, 5 route points and 2
                // positions give a 7-element array with the positions at indexes 5 and 6.
                int stationPos = base.length;

                for (GeoPoint station : markers) {
                    if (stationPos < complete.length) {
                        complete[stationPos] = station;
                        stationPos += 1;
                    }
                }

                if (complete != null && complete.length > 0) {
                    owner.mapScreen.executeCommand(new MapOptions().setPoints(complete).setInteractive(true));
                }

                // Deactivate until a new filter is set
                active = false;
            }
        }

    }

    public void setLiveMapButton(LiveMapButton liveMapButton) {
        this.liveMapButton = liveMapButton;
    }

    public void updateFilter(Connection2 selectedConnection, Connection selectedTrain, AbstractMapLayer tileOverlay) {
        // Both flags compare the old fields with the new arguments, so they must be computed
        // before the fields are overwritten below.
        boolean containsOutsideMap = this.selectedConnection != null && selectedConnection == null;
        boolean selectionPartlyRemoved = this.selectedJourney != null && selectedTrain == null;

        // Active if a selection is given and its filter is enabled
        active = (selectedConnection != null && isConnectionFilterEnabled()) ||
                (selectedTrain != null && isJourneyFilterEnabled());

        extraLocations.clear();
        routeLocations = null;

        // Set connection fields
        this.selectedConnection = !active ? null : selectedConnection;
        // With no usable selection, both fields are cleared; with one, both are kept as given,
        // even a connection whose own filter is disabled. For example, a connection with the
        // connection filter off and no train gives active false and clears both fields.
        this.selectedJourney = !active ? null : selectedTrain;

        collectRouteLocations(tileOverlay);

        // Disable the live map when a selection was removed
        if (ContextUtils.trackingFlag) {
            // Dropping an earlier connection or journey turns the live map off only when the
            // global tracking flag is set.
            if (containsOutsideMap || selectionPartlyRemoved) {
                owner.setEnabled(false);
            }
        }

        // updateState is called last, after the new selection and any change to the enabled state
        // are in place.
        if (liveMapButton != null) {
            liveMapButton.updateState();
        }
    }

    /**
     * @return whether the connection filter is enabled in the live map configuration
     */
    public boolean isConnectionFilterEnabled() {
        return owner.mapScreen.getMapConfig().getLiveMap() != null &&
                owner.mapScreen.getMapConfig().getLiveMap().getConnectionFilter();
    }

    /**
     * @return whether the journey filter is enabled in the live map configuration
     */
    public boolean isJourneyFilterEnabled() {
        return owner.mapScreen.getMapConfig().getLiveMap() != null &&
                owner.mapScreen.getMapConfig().getLiveMap().getJourneyFilter();
    }

    /**
     * True with either selection. hasConnection and hasJourney test them separately for the filter
     * checks in LiveMapController.
     */
    public boolean hasRoute() {
        return hasConnection() || selectedJourney != null;
    }

    public boolean hasConnection() {
        return selectedConnection != null;
    }

    public boolean hasJourney() {
        return selectedJourney != null;
    }

    /**
     * The journey is passed as the time options and the connection as the via location; either may
     * be null when no filter is set.
     */
    public void applyTo(TrainSearchQuery query) {
        query.setTimeOptions(selectedJourney);
        query.setViaLocation(selectedConnection);
    }
}
